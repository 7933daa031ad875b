/*
 * Pairs a date picker and a time picker created from this view, which must already be attached.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.View
import uk.co.valroro.lib.design.timepicker.createTimePickerDialog

fun View.createDateTimePickerDialog(): DateTimePickerDialog {
    return DateTimePickerDialog(
        createDatePickerDialog(),
        createTimePickerDialog(),
    )
}
