/*
 * Shows badges as inflated child views in a container capped at two lines until the arrow expands
 * it. Setting data rebuilds every child; toggling flips the container's maxLines between the
 * collapsed value and MATCH_PARENT, rotates the arrow and rebuilds the children. The arrow's
 * visibility follows the container's hasMoreLines live data, observed only while attached to a
 * window that has a lifecycle owner.
 */
package uk.co.valroro.widgets.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.disciple.databinding.ItemProfileBadgeBinding
import uk.co.valroro.disciple.databinding.WidgetBadgesSectionBinding
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadImage
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.view.setVisible

class BadgesSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this widget itself on first access, which the init block triggers; NONE skips
     * locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WidgetBadgesSectionBinding.inflate(LayoutInflater.from(context), this) }

    var data: List<Badge> = mutableListOf()
        set(value) {
            field = value

            setDataInternal(value)
        }

    var onBadgeClicked: ((Badge) -> Unit)? = null

    init {
        with(binding.root) {
            visibility = View.VISIBLE

            orientation = VERTICAL
        }

        binding.arrowDown.setOnClickListener { toggleExpanded(it) }
        binding.badgesContainer.maxLines = COLLAPSED_LINES

        binding.card.setStrokeColor(ThemeColor.POST_DETAIL.colorInt(context).withAlpha(STROKE_COLOR_ALPHA))
    }

    private fun setDataInternal(list: List<Badge>) {
        binding.badgesContainer.removeAllViews()

        list.forEach {
            binding.badgesContainer.addView(createBadgeView(it))
        }
    }

    fun createBadgeView(badge: Badge): View {
        val badgeBinding = ItemProfileBadgeBinding.inflate(LayoutInflater.from(context), this, false)

        with(badgeBinding) {
            this.badge.text = badge.name

            // Icon and label are hidden independently when their value is null or blank, so a
            // badge may show only one of them.
            badgeIcon.isVisible = badge.iconUrl.isNullOrBlank().not()
            this.badge.isVisible = badge.name.isNullOrBlank().not()

            badge.iconUrl?.loadImage(
                context,
                ThemeColor.POST_BACKGROUND.colorInt(context),
                badgeIcon
            )

            root.setOnClickListener {
                // onBadgeClicked is read at click time, so a callback assigned after data was set
                // still receives clicks.
                onBadgeClicked?.invoke(badge)
            }
        }

        return badgeBinding.root
    }

    private fun toggleExpanded(view: View) {
        // MATCH_PARENT in maxLines marks the expanded state, so a container holding the collapsed
        // value of 2 compares unequal and expands.
        if (binding.badgesContainer.maxLines == LayoutParams.MATCH_PARENT) {
            binding.badgesContainer.maxLines = COLLAPSED_LINES
            binding.arrowDown.rotation = ARROW_DOWN_ROTATION
            setDataInternal(data)
        } else {
            binding.badgesContainer.maxLines = LayoutParams.MATCH_PARENT
            binding.arrowDown.rotation = ARROW_UP_ROTATION
            setDataInternal(data)
        }
    }

    private val hasMoreLinesObserver = Observer<Boolean> { hasMoreLines ->
        binding.arrowDown.setVisible(hasMoreLines || binding.badgesContainer.maxLines == LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewTreeLifecycleOwner()?.let {
            binding.badgesContainer.hasMoreLines.observe(it, hasMoreLinesObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Pairs with the observe call on attach so the observer does not stay registered after the
        // view leaves the window.
        binding.badgesContainer.hasMoreLines.removeObserver(hasMoreLinesObserver)
    }

    private companion object {
        private const val COLLAPSED_LINES = 2
        private const val ARROW_UP_ROTATION = 180f
        private const val ARROW_DOWN_ROTATION = 0f
        private const val STROKE_COLOR_ALPHA = 0.1f
    }
}
