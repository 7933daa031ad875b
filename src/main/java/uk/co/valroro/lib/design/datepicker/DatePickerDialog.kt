package uk.co.valroro.lib.design.datepicker

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Shows a MaterialDatePicker in the given fragment manager and reports the picked day. Observes
 * the owner's lifecycle (see createDatePickerDialog), so a picker still open is dismissed on
 * ON_DESTROY.
 */
class DatePickerDialog(private val fragmentManager: FragmentManager) : LifecycleEventObserver {

    private var picker: MaterialDatePicker<Long>? = null

    /**
     * configure may set the selection or the constraints before the picker is built. The picker
     * gives its selection as midnight UTC, which is read back as that day.
     */
    fun show(
        onDateSelected: (LocalDate) -> Unit,
        configure: (MaterialDatePicker.Builder<Long>) -> Unit = {},
    ) {
        val builder = MaterialDatePicker.Builder.datePicker()
        configure(builder)
        val datePicker = builder.build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            onDateSelected(Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate())
        }
        picker = datePicker
        datePicker.show(fragmentManager, TAG)
    }

    fun pickDate(onDateSelected: (LocalDate) -> Unit) = show(onDateSelected)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            picker?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            picker = null
        }
    }

    private companion object {
        const val TAG = "DatePickerDialog"
    }
}
