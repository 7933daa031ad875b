/*
 * A constraint layout that shows either its progress bar or its image and text views, switched by
 * setLoading.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.valroro.feature.post.R

class ProgressLikeButton : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var progressBar: ProgressBar
    private lateinit var imageView: View
    private lateinit var textView: View

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs only after XML inflation, so a button built in code gets no children, and
        // setLoading before this point throws on the unset lateinit fields.
        inflate(context, R.layout.progress_like_button, this)

        progressBar = findViewById(R.id.progress_bar)
        imageView = findViewById(R.id.image_view)
        textView = findViewById(R.id.text_view)
    }

    /**
     * GONE collapses the hidden views, e.g. true shows only the progress bar.
     */
    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        imageView.visibility = if (loading) View.GONE else View.VISIBLE
        textView.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
