/*
 * Shows a link preview as a card inflated from one of two layouts, picked from XML attributes
 * before inflation. The init block reads the mode and closeable flag, onFinishInflate inflates the
 * chosen layout and caches its child views, and bind or isLoading then fill and toggle those
 * views. Closing, through hide or the action view, posts an onClose event for an observer to
 * handle.
 */
package uk.co.valroro.feature.preview.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.preview.R
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.color.withAlpha

class LinkPreviewCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Read in init but applied only in onFinishInflate, where it decides whether the action view
     * is shown; changing it after inflation has no effect on the card.
     */
    internal var closeable: Boolean = false

    var isLoading: Boolean = false
        /**
         * Always makes the card itself visible; true shows the content group and hides the card
         * view, false does the reverse.
         */
        internal set(value) {
            field = value
            visibility = View.VISIBLE

            contentGroup?.visibility = if (value) View.VISIBLE else View.GONE
            cardView?.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * Must be set before onFinishInflate, the only place it is inflated; setMode called from init
     * does this.
     */
    @LayoutRes
    private var layoutRes: Int = R.layout.alf_card_layout_second
    private var cardView: MaterialCardView? = null
    private var titleView: TextView? = null
    private var hostView: TextView? = null
    private var actionView: View? = null
    private var imageView: ImageView? = null

    private var contentGroup: Group? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LinkPreviewCard, 0, 0).apply {
            setMode(getInt(R.styleable.LinkPreviewCard_alf_cardMode, MODE_SECOND))
            closeable = getBoolean(R.styleable.LinkPreviewCard_alf_cardCloseable, false)
        }.recycle()
    }

    fun bind(linkPreview: LinkPreview) {
        visibility = View.VISIBLE
        isLoading = false

        titleView?.text = linkPreview.title
        hostView?.text = Uri.parse(linkPreview.url).host

        bindImage(linkPreview)
        // The action view both clears the loaded image and hides the card, and hiding posts
        // onClose.
        actionView?.setOnClickListener {
            resetImage()
        }
    }

    fun hide() {
        visibility = View.GONE
        contentGroup?.visibility = View.GONE
        cardView?.visibility = View.GONE
        // Posted on every hide call, including ones caused by the view model's own close state, so
        // observers of onClose react to both.
        onClose.postEvent(Unit)
    }

    private fun bindImage(linkPreview: LinkPreview) {
        val imageView = imageView ?: return
        // A null or blank imageUrl hides the image view and skips loading; the visibility set here
        // is then reused as the load condition.
        imageView.visibility = if (!linkPreview.imageUrl.isNullOrBlank()) View.VISIBLE else View.GONE
        if (imageView.visibility == View.VISIBLE) {
            Glide.with(imageView.context)
                .load(linkPreview.imageUrl)
                .transition(createDrawableTransitionOptions())
                .into(imageView)
        }
    }

    private fun resetImage() {
        imageView?.let { view -> Glide.with(view.context).clear(view) }
        hide()
    }

    internal val onClose = MutableLiveData<SingleUseEvent<Unit>>()

    @VisibleForTesting
    public override fun onFinishInflate() {
        super.onFinishInflate()

        // Inflating here rather than in init means layoutRes already reflects the mode attribute.
        inflate(context, layoutRes, this)

        // The stroke uses the POST_DETAIL theme color at 20% alpha.
        cardView = findViewById<MaterialCardView>(R.id.alf_card).apply {
            setStrokeColor(ThemeColor.POST_DETAIL.colorInt(this@LinkPreviewCard.context)
                .withAlpha(CARD_STROKE_ALPHA))
        }

        titleView = findViewById(R.id.alf_title)
        hostView = findViewById(R.id.alf_host)

        actionView = findViewById<View?>(R.id.alf_action)?.apply {
            visibility = if (closeable) View.VISIBLE else View.GONE
        }

        imageView = findViewById<ImageView?>(R.id.alf_image)?.apply {
            clipToOutline = true
        }

        contentGroup = findViewById(R.id.alf_content_group)
    }

    @VisibleForTesting
    internal fun setMode(mode: Int) {
        // Any value other than MODE_FIRST, including the default MODE_SECOND, selects the second
        // layout.
        when (mode) {
            MODE_FIRST -> R.layout.alf_card_layout_first
            else -> R.layout.alf_card_layout_second
        }
            .also { layoutRes -> this.layoutRes = layoutRes }
    }

    companion object {

        private const val MODE_FIRST = 2

        private const val MODE_SECOND = 1

        private const val CARD_STROKE_ALPHA = .2f
    }
}
