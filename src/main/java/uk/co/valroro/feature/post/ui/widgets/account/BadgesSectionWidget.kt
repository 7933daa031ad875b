/*
 * A vertical LinearLayout that inflates a badge section and fills its badge container with one
 * clickable view per Badge each time data is assigned. The header icon toggles the container
 * between a two-line cap and no cap (-1), rotating the icon and re-rendering the current list.
 * While attached to a window that has a lifecycle owner, the widget observes the container's
 * hasMoreLines, so the icon shows only when badges overflow. It stops observing on detach.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.post.databinding.ItemProfileBadgeBinding
import uk.co.valroro.feature.post.databinding.WidgetBadgesSectionBinding
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadSvgInto
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.view.setGone

class BadgesSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The first access comes from init on the UI thread, so the lazy needs no locking.
     */
    private val binding: WidgetBadgesSectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        createBinding(context, this)
    }

    private var badgeClickListener: ((Badge) -> Unit)? = null

    /**
     * Each assignment rebuilds every badge view, even when the same list is assigned again.
     */
    var data: List<Badge> = ArrayList()
        set(value) {
            field = value
            renderBadges(value)
        }

    /**
     * The listener is read when a badge is clicked, not when its view is built. Setting it after
     * data therefore still reaches the existing badge views.
     */
    var onBadgeClicked: ((Badge) -> Unit)?
        get() = badgeClickListener
        set(value) {
            badgeClickListener = value
        }

    init {
        binding.root.visibility = View.VISIBLE
        orientation = VERTICAL

        // Toggles between the collapsed (2 lines) and the fully expanded badge list
        binding.iconView.setOnClickListener {
            // -1 marks the expanded state. Starting from the initial cap of 2, the first click
            // expands and rotates the icon to 180°, and the second click restores 2 and 0°.
            if (binding.badgesLayout.maxLines == -1) {
                binding.badgesLayout.maxLines = 2
                binding.iconView.rotation = 0f
                renderBadges(data)
            } else {
                binding.badgesLayout.maxLines = -1
                binding.iconView.rotation = 180f
                renderBadges(data)
            }
        }
        // The widget starts collapsed, which matches the icon's unrotated state.
        binding.badgesLayout.maxLines = 2

        // The card stroke is the POST_DETAIL theme color at 10% alpha.
        binding.badgesCard.setStrokeColor(withAlpha(ThemeColor.POST_DETAIL.colorInt(context), .1f))
    }

    // Shows the expand arrow only while the badges overflow the visible lines
    private val hasMoreLinesObserver: Observer<Boolean> =
        Observer<Boolean> { hasMoreLines ->
            binding.iconView.setGone(!hasMoreLines)
        }

    /**
     * hasMoreLinesObserver is initialized after init runs, but it is only used here, once the view
     * is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner, nothing is observed, and the icon keeps whatever visibility it
        // already had.
        findViewTreeLifecycleOwner()?.let { owner ->
            binding.badgesLayout.hasMoreLines.observe(owner, hasMoreLinesObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer here keeps repeated attach and detach cycles from stacking
        // observers. Removing one that was never added does nothing.
        binding.badgesLayout.hasMoreLines.removeObserver(hasMoreLinesObserver)
    }

    private fun createBadgeView(badge: Badge): View {
        // The badge is inflated against this widget for layout params but not attached.
        // renderBadges adds it to badgesLayout.
        val binding = ItemProfileBadgeBinding.inflate(LayoutInflater.from(context), this, false)
        binding.badgeText.text = badge.name
        // The icon is hidden when its URL is null or blank, and the text when the name is null or
        // blank. A badge with neither still gets a clickable view.
        binding.badgeIcon.visibility = if (badge.getIconImageUrl().isNullOrBlank()) View.GONE else View.VISIBLE
        binding.badgeText.visibility = if (badge.name.isNullOrBlank()) View.GONE else View.VISIBLE

        badge.getIconImageUrl()?.let {
            it.loadSvgInto(
                context,
                ThemeColor.POST_BACKGROUND.colorInt(context),
                binding.badgeIcon,
            )
        }
        binding.root.setOnClickListener {
            badgeClickListener?.invoke(badge)
        }
        return binding.root
    }

    private fun renderBadges(badges: List<Badge>) {
        // The old views are cleared first, so the list replaces what was shown. An empty list
        // leaves the container empty.
        binding.badgesLayout.removeAllViews()
        badges.forEach { badge ->
            binding.badgesLayout.addView(createBadgeView(badge))
        }
    }

    companion object {
                /**
                 * Inflates the section layout directly into the widget passed in.
                 */
                private fun createBinding(context: Context, widget: BadgesSectionWidget) =
        WidgetBadgesSectionBinding.inflate(LayoutInflater.from(context), widget)
    }
}
