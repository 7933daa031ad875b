/*
 * Renders the header card of an immersive post in a RecyclerView and routes taps on it. bind
 * stores the header, the item position and the list count, then picks an image layout or a centred
 * text-only layout and sets the arrow or lock icon. The stored header and count drive both the
 * click handler and onItemCountChanged: a locked header in a single-item list opens the paywall,
 * and otherwise a tap advances the shared scroll. A successful paywall result is passed on through
 * onUnlocked. Clicks and count changes do nothing until bind has stored a header.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as LibResources

internal class PostElementHeaderHolder(
    itemView: View,
    private val paywallNavigation: PaywallNavigation?,
    private val scroll: BiDirectionalScroll?,
    private val onUnlocked: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    private val textCenter: TextView = itemView.findViewById(R.id.title)
    private val textBottom: TextView = itemView.findViewById(R.id.bottomTitle)
    private val image: ImageView = itemView.findViewById(R.id.locked_thumbnail)
    private val imageLoader: View = itemView.findViewById(R.id.progress_bar_container)
    private val imagePlay: View = itemView.findViewById(R.id.play_button)
    private val bottomArrowIcon: ImageView = itemView.findViewById(R.id.arrow_icon)
    private val itemBottomContainer: View = itemView.findViewById(R.id.lower_text_content)

    /**
     * Null until the first bind, and the handlers return early while it is null.
     */
    private var currentHeader: PostElementHeader? = null
    /**
     * Total items in the list, set by bind and onItemCountChanged; the paywall check compares it
     * to 1.
     */
    private var itemCount: Int = 0
    /**
     * Whether this header is the final list item, which hides the down arrow and the transparent
     * arrow strip.
     */
    private var isLast: Boolean = true

    init {
        // Registered once per holder, so each click reads the header stored by the latest bind.
        itemView.setOnClickListener { handleClick() }
        textBottom.initAutoSize()
        textCenter.initAutoSize()
    }

    private fun TextView.initAutoSize() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    private fun handleClick() {
        val header = currentHeader ?: return
        if (shouldShowPaywall(header)) {
            showPaywall()
        } else {
            scroll?.advance()
        }
    }
    // region Bindings
    private fun bindArrow(postElementHeader: PostElementHeader) {
        // Allowed headers show a down arrow only when items follow, while locked headers always
        // show a lock.
        if (postElementHeader.isAllowed) {
            bottomArrowIcon.isVisible = !isLast
            bottomArrowIcon.setImageResource(LibResources.drawable.ic_arrow_down)
        } else {
            bottomArrowIcon.isVisible = true
            bottomArrowIcon.setImageResource(LibResources.drawable.ic_lock)
        }
    }

    private fun bindWithImage(postElementHeader: PostElementHeader, image: Image) {
        textCenter.isVisible = false

        textBottom.isVisible = true
        textBottom.text = postElementHeader.headerText

        itemBottomContainer.isVisible = true
        // The translucent background is applied only when there is caption text to sit on it.
        if (!postElementHeader.headerText.isNullOrEmpty()) {
            itemBottomContainer.setBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(itemView.context).withAlpha(0.8f))
        }

        this.image.bindImage(
            image = image,
            loadingView = this.imageLoader
        )
    }

    private fun bindTextOnly(postElementHeader: PostElementHeader) {
        textCenter.isVisible = true
        textCenter.text = postElementHeader.headerText

        itemBottomContainer.isVisible = false
        // when more items follow, keep an empty transparent bottom container for the arrow
        if (!isLast) {
            textBottom.isVisible = false
            itemBottomContainer.isVisible = true
            itemBottomContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    // endregion


    private fun shouldShowPaywall(header: PostElementHeader): Boolean =
        itemCount == 1 && !header.isAllowed

    /**
     * Both collaborators are optional: with no navigation nothing launches, and onUnlocked is
     * never called.
     */
    private fun showPaywall() {
        paywallNavigation?.launch(
            args = PaywallNavigation.Args(
                sourceType = PaywallNavigation.SourceType.POST_DETAIL_VIEW,
                sourceId = PaywallNavigation.SourceId.POST
            ),
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                onUnlocked?.invoke()
            }
        }
    }

    fun bind(postElementHeader: PostElementHeader, position: Int, count: Int) {
        this.itemCount = count
        this.currentHeader = postElementHeader
        // With count 3, position 2 gives 2 >= 2, so it is last, and position 1 is not; with count
        // 1, position 0 is last.
        this.isLast = position >= count - 1

        // Bind data
        imagePlay.isVisible = postElementHeader.isVideo

        // A header image selects the bottom-caption layout, and without one the text is centred.
        postElementHeader.headerImage?.let { image ->
            bindWithImage(
                postElementHeader = postElementHeader,
                image = image
            )
        } ?: bindTextOnly(postElementHeader = postElementHeader)

        bindArrow(postElementHeader = postElementHeader)
    }

    /**
     * Updates the count without rebinding views, and opens the paywall at once if the list drops
     * to one item while the header is locked.
     */
    fun onItemCountChanged(count: Int) {
        this.itemCount = count
        val header = currentHeader ?: return
        if (shouldShowPaywall(header)) {
            showPaywall()
        }
    }

    private companion object {
        const val ICON_SIZE = 35
        const val ICON_PADDING = 2
        const val ICON_ELEVATION = 2
    }


}
