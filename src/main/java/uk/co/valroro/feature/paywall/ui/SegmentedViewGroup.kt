/*
 * Styles a RadioGroup's RadioButton children as one segmented control and marks the checked one
 * with a tick. Each addView(child) call restyles every RadioButton child by its position. A lone
 * button gets all corners rounded, the first and last get a rounded outer edge, and middle ones
 * get square corners. Every background is a StateListDrawable that is filled when checked and
 * outlined otherwise, and text and compound-drawable tints come from a checked/unchecked
 * ColorStateList. The group's only checked-change slot is held by an inner listener that moves the
 * tick, so outside code hooks in through setOnCheckedChangeListenerDelegate instead.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Radio group styled as a segmented control; the checked segment shows a tick.
 */
class SegmentedViewGroup(
    context: Context,
    attrs: AttributeSet?
) : RadioGroup(context, attrs) {

    /**
     * 5 dp converted to whole pixels and truncated: at density 2 this is 10, at 1.5 it is 7 (7.5
     * truncated); lazy, so it is computed on first access.
     */
    private val radius: Int by lazy { Density(context).dpToPx(DEFAULT_RADIUS_DP) }
    /**
     * Created once per group and registered in init; the delegate set later is stored on this same
     * instance.
     */
    private val checkedChangeListener = AdjustTickDrawableOnCheckedChangeListener()

    init {
        setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun updateButtonStyles() {
        // Children that are not RadioButtons are skipped, so they keep their own background and do
        // not count as first or last.
        fun getButtons(): List<RadioButton> {
            return (0 until childCount)
                .map { i -> getChildAt(i) }
                .mapNotNull { view -> view as? RadioButton }
        }

        val buttons = getButtons()
        when (buttons.size) {
            0 -> return
            1 -> {
                val button = buttons.first()
                // A single button is both first and last, so all its corners use the full radius.
                button.background = createSegmentDrawable(radius)
                button.setTextColor(getThemedTextColor())
                TextViewCompat.setCompoundDrawableTintList(button, getThemedTextColor())
            }
            else -> {
                val startButton = buttons.first()
                val endButton = buttons.last()

                // The copy lets first and last be removed without touching the child list; with
                // exactly two buttons nothing is left for the middle loop.
                buttons.toMutableList().apply {
                    startButton.background = createStartSegmentDrawable()
                    startButton.setTextColor(getThemedTextColor())
                    TextViewCompat.setCompoundDrawableTintList(startButton, getThemedTextColor())

                    endButton.background = createEndSegmentDrawable()
                    endButton.setTextColor(getThemedTextColor())
                    TextViewCompat.setCompoundDrawableTintList(endButton, getThemedTextColor())

                    // remove drops the first element equal to the view, so each end button leaves
                    // the copy once.
                    remove(startButton)
                    remove(endButton)

                    // Middle buttons get radius 0 so their edges meet their neighbours flush.
                    forEach { middlebutton ->
                        middlebutton.background = createSegmentDrawable(0)
                        middlebutton.setTextColor(getThemedTextColor())
                        TextViewCompat.setCompoundDrawableTintList(middlebutton, getThemedTextColor())
                    }
                }
            }
        }
    }

    /**
     * Both builders already carry the default radius; the cornerRadius call replaces it with the
     * requested value, for example 0 for middle segments.
     */
    private fun createSegmentDrawable(cornerRadius: Int): Drawable {
        val stateList = StateListDrawable()
        val checked = intArrayOf(android.R.attr.state_checked)
        val checkedState = getCheckedState()
        checkedState.cornerRadius(cornerRadius)

        stateList.addState(checked, checkedState.build())

        // An empty state set matches any state, so it is added after the checked entry:
        // StateListDrawable picks the first match, and adding this first would hide the checked
        // look.
        val normal = intArrayOf()
        val normalState = getNormalState()
        normalState.cornerRadius(cornerRadius)
        stateList.addState(normal, normalState.build())
        return stateList
    }

    private fun createEndSegmentDrawable(): Drawable {
        val stateList = StateListDrawable()
        val checked = intArrayOf(android.R.attr.state_checked)
        val checkedState = getCheckedState()
        // Only the second and third corners get the radius, giving a rounded right-hand edge.
        checkedState.cornerRadii(0, radius, radius, 0)
        stateList.addState(checked, checkedState.build())

        val normal = intArrayOf()
        val normalState = getNormalState()
        normalState.cornerRadii(0, radius, radius, 0)
        stateList.addState(normal, normalState.build())
        return stateList
    }

    private fun createStartSegmentDrawable(): Drawable {
        val stateList = StateListDrawable()
        val checked = intArrayOf(android.R.attr.state_checked)

        val checkedState = getCheckedState()
        // Only the first and fourth corners get the radius, giving a rounded left-hand edge.
        checkedState.cornerRadii(radius, 0, 0, radius)
        stateList.addState(checked, checkedState.build())

        val normal = intArrayOf()
        val normalState = getNormalState()
        normalState.cornerRadii(radius, 0, 0, radius)
        stateList.addState(normal, normalState.build())
        return stateList
    }

    /**
     * Returns an unbuilt builder so callers can still change the corners; the checked look is a
     * rectangle filled with the theme's detail colour.
     */
    private fun getCheckedState(): DrawableBuilder {
        return DrawableBuilder().apply {
            rectangle()
            solidColor(ThemeColor.WALL_DETAIL.colorInt(context))
            cornerRadius(radius)
        }
    }

    /**
     * The unchecked look uses the same colour as the checked fill, but only as a 1-wide outline
     * with no fill.
     */
    private fun getNormalState(): DrawableBuilder {
        return DrawableBuilder().apply {
            rectangle()
            strokeWidth(1)
            strokeColor(ThemeColor.WALL_DETAIL.colorInt(context))
            cornerRadius(radius)
        }
    }

    private fun getThemedTextColor(): ColorStateList {
        // Checked text takes the wall background colour so it stands out on the filled segment;
        // the empty state set is the fallback and must come last, as ColorStateList uses the first
        // matching entry.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        val colors = intArrayOf(
            ThemeColor.WALL_BACKGROUND.colorInt(context),
            ThemeColor.WALL_TEXT.colorInt(context)
        )

        return ColorStateList(states, colors)
    }

    override fun addView(child: View) {
        // The child is attached first so the restyle finds it through childCount.
        super.addView(child)
        updateButtonStyles()
    }

    /**
     * RadioGroup holds a single OnCheckedChangeListener and the tick listener occupies it; passing
     * null removes only the delegate, and tick handling goes on.
     */
    fun setOnCheckedChangeListenerDelegate(listener: ((group: RadioGroup, id: Int) -> Unit)?) {
        checkedChangeListener.listener = listener
    }

    private companion object {
        const val DEFAULT_RADIUS_DP = 5

        /**
         * Compose's Density wraps the context's display density; toInt truncates the float pixel
         * value.
         */
        private fun Density.dpToPx(value: Int): Int = value.dp.toPx().toInt()
    }

    /**
     * Keeps one cached tick drawable and moves it to whichever button is checked.
     */
    class AdjustTickDrawableOnCheckedChangeListener : RadioGroup.OnCheckedChangeListener {

        var listener: ((RadioGroup, Int) -> Unit)? = null
        /**
         * Loaded from resources on the first check change and reused afterwards; if loading yields
         * null, nothing is cached and it is tried again on the next change.
         */
        private var tickDrawable: Drawable? = null

        // Shows the tick only on the checked button, then forwards to the delegate
        override fun onCheckedChanged(group: RadioGroup, id: Int) {
            val tick = tickDrawable
                ?: ContextCompat.getDrawable(group.context, LibResources.drawable.ic_tick).also { tickDrawable = it }

            // Every RadioButton is visited: the one whose id matches gets the tick at its start
            // position, and all others have their compound drawables cleared.
            for (i in 0 until group.childCount) {
                val button = (group.getChildAt(i) as? RadioButton) ?: continue
                if (button.id == id) {
                    // This call replaces all four compound drawables, so any other compound
                    // drawable the button had is removed as well.
                    button.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null)
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            // The delegate runs after the ticks are updated, so it sees the final drawables.
            listener?.invoke(group, id)
        }
    }
}
