/*
 * Restyles an already inflated Material date picker in place, using colors from ColorPalette.
 * applyTheme finds the picker's inner views by their resource entry names, recolors the
 * background, header, title, selection text and buttons, then branches on whether the text-input
 * layout exists. With it, only the input field is styled; without it, the month navigation,
 * weekday labels and the month and year pagers are styled. Any view that findViewByName does not
 * find is skipped, so this must run on the picker's root after its layout exists.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarItemStyleCompat
import com.google.android.material.datepicker.PagerStylesCustomizer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt
import uk.co.valroro.feature.theme.createCursorDrawable
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.utils.ColorPalette
import uk.co.valroro.lib.design.utils.findViewByName

object DatePickerTheme {

    fun applyTheme(view: View) {
        val palette = ColorPalette(view.context)

        // Only the default color of the background list is used here, so the root gets one solid
        // color for every state.
        view.setBackgroundColor(palette.backgroundColors.defaultColor)

        // The header toggle is shown whatever visibility the picker gave it.
        view.findViewByName<AppCompatImageButton>("mtrl_picker_header_toggle")?.visibility =
            View.VISIBLE

        // The header is stretched to full width; reassigning layoutParams makes the view request a
        // new layout with the changed values.
        view.findViewByName<ViewGroup>("mtrl_picker_header")?.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }

        view.findViewByName<TextView>("mtrl_picker_title_text")?.apply {
            setTextColor(palette.tintColors)
        }

        view.findViewByName<TextView>("mtrl_picker_header_selection_text")?.apply {
            // The cast requires the selection text to sit in a FrameLayout, otherwise
            // ClassCastException is thrown; BOTTOM gravity pins it to the bottom of that frame.
            val params = layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            layoutParams = params
            setTextColor(palette.textColors)
        }

        view.findViewByName<TextView>("cancel_button")?.apply {
            setTextColor(palette.textColors)
        }

        view.findViewByName<TextView>("confirm_button")?.apply {
            setTextColor(palette.tintColors)
        }

        val inputLayout = view.findViewByName<TextInputLayout>("mtrl_picker_text_input_date")
        // A found input layout selects input-field styling; null selects the calendar styling
        // instead, never both.
        when (inputLayout) {
            null -> {
                styleLegacyCalendar(palette, view)
            }
            else -> {
                styleInputField(palette, inputLayout)
            }
        }
    }

    private fun styleInputField(palette: ColorPalette, inputLayout: TextInputLayout) {
        val textEdit = inputLayout.editText
        val textInputEditText = textEdit as? TextInputEditText
        // Gives the edit text this module's own id, so it can be found by
        // R.id.date_picker_text_input rather than by name.
        textInputEditText?.id = R.id.date_picker_text_input
        inputLayout.setHelperTextColor(palette.tintColors)
        inputLayout.hintTextColor = palette.textColors
        // Placeholder text uses the text colors at alpha round(0.4 * 255) = 102 out of 255.
        inputLayout.setPlaceholderTextColor(palette.textColors.withAlpha((0.4 * 255).roundToInt()))
        inputLayout.boxStrokeErrorColor = palette.tintColors
        inputLayout.setErrorTextColor(palette.tintColors)
        inputLayout.setErrorIconTintList(palette.tintColors)

        textInputEditText?.backgroundTintList = palette.backgroundColors
        textInputEditText?.setTextColor(palette.textColors)

        // The cursor drawable is built once from the default text color and shared with the
        // listener below.
        val cursorDrawable = createCursorDrawable(inputLayout.context, palette.textColors.defaultColor)
        inputLayout.boxStrokeColor = palette.textColors.defaultColor

        textInputEditText?.textCursorDrawable = cursorDrawable
        // After each text change the cursor is retinted with the whole text color list, not only
        // its default color.
        textInputEditText?.doAfterTextChanged {
            DrawableCompat.setTintList(cursorDrawable, palette.textColors)
        }
    }

    private fun styleLegacyCalendar(
        palette: ColorPalette,
        view: View
    ) {
        view.findViewByName<MaterialButton>("month_navigation_fragment_toggle")?.let { button ->
            button.setTextColor(palette.textColors)
            button.backgroundTintList = palette.backgroundColors
            button.iconTint = palette.textColors
        }

        view.findViewByName<MaterialButton>("month_navigation_previous")?.let { button ->
            button.backgroundTintList = palette.backgroundColors
            button.iconTint = palette.textColors
        }

        view.findViewByName<MaterialButton>("month_navigation_next")?.let { button ->
            button.backgroundTintList = palette.backgroundColors
            button.iconTint = palette.textColors
        }

        // Only the weekday children present at call time are recolored; each child is cast to
        // TextView, so any other child type throws ClassCastException.
        view.findViewByName<GridView>("mtrl_calendar_days_of_week")?.let { daysOfWeek ->
            for (i in 0 until daysOfWeek.childCount) {
                val dayOfWeek = daysOfWeek.getChildAt(i) as TextView
                dayOfWeek.setTextColor(palette.textColors)
            }
        }

        styleMonthAndYearPagers(palette, view)
    }

    private fun styleMonthAndYearPagers(palette: ColorPalette, view: View) {
        // Seven styles are passed in the order the Palette constructor takes them; the first six
        // form two identical triples, and only the seventh uses translucentTextColors.
        val palleteItem = CalendarItemStyleCompat.Palette(
            CalendarItemStyleCompat(
                palette.backgroundColors,
                palette.textColors,
                palette.backgroundColors
            ),
            CalendarItemStyleCompat(
                palette.tintColors,
                palette.backgroundColors,
                palette.tintColors
            ),
            CalendarItemStyleCompat(
                palette.backgroundColors,
                palette.textColors,
                palette.textColors
            ),
            CalendarItemStyleCompat(
                palette.backgroundColors,
                palette.textColors,
                palette.backgroundColors
            ),
            CalendarItemStyleCompat(
                palette.tintColors,
                palette.backgroundColors,
                palette.tintColors
            ),
            CalendarItemStyleCompat(
                palette.backgroundColors,
                palette.textColors,
                palette.textColors
            ),
            CalendarItemStyleCompat(
                palette.backgroundColors,
                palette.translucentTextColors,
                palette.backgroundColors
            ),
        )

        // The same palette goes to the month pager through applyPaletteToMonths and to the year
        // selector below through applyPaletteToYears.
        view.findViewByName<RecyclerView>("mtrl_calendar_months")?.let { monthsView ->
            PagerStylesCustomizer.of(monthsView).applyPaletteToMonths(palleteItem)
        }

        view.findViewByName<RecyclerView>("mtrl_calendar_year_selector_frame")?.let { yearsView ->
            PagerStylesCustomizer.of(yearsView).applyPaletteToYears(palleteItem)
        }
    }
}
