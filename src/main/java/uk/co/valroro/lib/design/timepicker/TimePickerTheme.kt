/*
 * Recolours an inflated Material time picker with the wall colours from ColorPalette. It finds the
 * picker's inner views by their resource id names, and reaches the clock parts through
 * TimePickerViewAccessor. applyTimePickerTheme is the entry point, and applyChipColors styles the
 * hour and minute chips the same way. Each lookup that returns null is skipped, so a missing view
 * is simply left unstyled.
 */
package uk.co.valroro.lib.design.timepicker

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.timepicker.TimePickerViewAccessor
import uk.co.valroro.lib.design.utils.ColorPalette
import uk.co.valroro.lib.design.utils.findViewByName

object TimePickerTheme {

    /**
     * Selected chips invert the scheme, with the translucent text colour behind and the background
     * colour as text. Unselected chips use the translucent background colour with the text colour.
     */
    private fun applyChipColors(chip: Chip, themePalette: ColorPalette) {
        // ColorStateList uses the first state set that matches, so the empty set must come last to
        // act as the fallback for unselected chips.
        val chipBackground = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                themePalette.translucentTextColors.defaultColor,
                themePalette.translucentBackgroundColors.defaultColor
            )
        )

        val textColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                themePalette.backgroundColors.defaultColor,
                themePalette.textColors.defaultColor
            )
        )

        chip.chipBackgroundColor = chipBackground
        chip.setTextColor(textColors)
    }

    /**
     * Run this on the picker's root after its layout is inflated, because every part is found with
     * findViewById under this view.
     */
    fun applyTimePickerTheme(view: View) = with(view) {
        val themePalette = ColorPalette(context)

        setBackgroundColor(themePalette.backgroundColors.defaultColor)

        // If the id name is not in the app's resources, or the view is absent, the whole accessor
        // block is skipped.
        findViewByName<View>("material_timepicker_view")
            ?.let { TimePickerViewAccessor.of(it) }
            ?.also { accessor ->
                accessor.getHourView()?.also { applyChipColors(it, themePalette) }
                accessor.getMinuteView()?.also { applyChipColors(it, themePalette) }
                accessor.setClockHandViewColor(themePalette.translucentDetailColors.defaultColor)
                accessor.setClockFaceViewBackgroundColor(themePalette.translucentTextColors.defaultColor)
                // Both states get the same colour, so clock numbers keep the text colour whether
                // they are selected or not.
                accessor.setClockFaceViewNumberTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(
                            themePalette.textColors.defaultColor,
                            themePalette.textColors.defaultColor
                        )
                    )
                )
            }

        // This assumes the separator is the second child. The as? cast skips it if that child is
        // not a TextView.
        findViewByName<ViewGroup>("material_clock_display")?.apply {
            // colour the ":" separator between hour and minute
            (getChildAt(1) as? TextView)?.setTextColor(themePalette.textColors)
        }

        findViewByName<TextView>("header_title")?.apply {
            setTextColor(themePalette.tintColors)
        }

        // INVISIBLE hides the mode toggle but keeps its space in the layout, unlike GONE.
        findViewByName<MaterialButton>("material_timepicker_mode_button")?.apply {
            visibility = View.INVISIBLE
        }

        // Forced visible so that cancel shows whatever visibility the picker set.
        findViewByName<TextView>("material_timepicker_cancel_button")?.apply {
            visibility = View.VISIBLE
            setTextColor(themePalette.textColors)
        }

        findViewByName<TextView>("material_timepicker_ok_button")?.run {
            visibility = View.VISIBLE
            setTextColor(themePalette.tintColors)
        }
    }
}
