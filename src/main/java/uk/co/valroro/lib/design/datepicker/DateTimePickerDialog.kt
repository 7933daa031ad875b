/*
 * Chains a date pick and a time pick into one LocalDateTime. pickDateTime opens the date dialog,
 * and only once a date is delivered is the time dialog opened, with the date held in the closure
 * until a time arrives.
 */
package uk.co.valroro.lib.design.datepicker

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import uk.co.valroro.lib.design.timepicker.TimePickerDialog

class DateTimePickerDialog(
    private val datePickerDialog: DatePickerDialog,
    private val timePickerDialog: TimePickerDialog,
) {

    fun pickDateTime(onDateTimeSelected: (LocalDateTime) -> Unit) {
        datePickerDialog.pickDate(
            onDateSelected = { date -> openTimePickerForDate(onDateTimeSelected, date) }
        )
    }

    private fun openTimePickerForDate(
        onDateTimeSelected: (LocalDateTime) -> Unit,
        date: LocalDate
    ) {
        timePickerDialog.pickTime { time -> deliverDateTime(date, time, onDateTimeSelected) }
    }

    private fun deliverDateTime(
        date: LocalDate,
        time: LocalTime,
        onDateTimeSelected: (LocalDateTime) -> Unit
    ) {
        // Both parts are combined as given, with no time zone applied.
        val dateTime = LocalDateTime.of(date, time)
        onDateTimeSelected(dateTime)
    }
}
