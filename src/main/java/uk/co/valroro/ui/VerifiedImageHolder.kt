/*
 * Lays out an inflated image with a verified badge above it. Measuring sizes the badge from the
 * holder's own size, and each layout pass shows or hides the badge from the verified flag.
 */
package uk.co.valroro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import uk.co.valroro.lib.legacy.theme.R

class VerifiedImageHolder(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Read only in onLayout, so a new value shows after the next layout pass.
     */
    var verified: Boolean = false

    private var badgeImage: AppCompatImageView? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) = inflate(context, R.layout.verified_image_holder, this).also {
        this.badgeImage = findViewById(R.id.verified_badge)
    }

    fun getVerifiedContentImage(): ImageView? = findViewById(R.id.verified_content_image)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        findViewById<View>(R.id.verified_badge).apply {
            visibility = if (verified) View.VISIBLE else View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The badge side is the smaller measured side divided by 2.5, e.g. 200 by 100 gives 40.
        with((measuredWidth.coerceAtMost(measuredHeight) / 2.5).toInt()) {
            (badgeImage?.layoutParams as LayoutParams).apply {
                width = this@with
                height = this@with
            }.also {
                badgeImage?.layoutParams = it
            }
        }

        // Measures again so the children pick up the new badge size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
