package uk.co.valroro.lib.design.timepicker

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.LocalTime

/**
 * Shows a MaterialTimePicker in the given fragment manager and reports the picked time. Observes
 * the owner's lifecycle (see createTimePickerDialog), so a picker still open is dismissed on
 * ON_DESTROY.
 */
class TimePickerDialog(private val fragmentManager: FragmentManager) : LifecycleEventObserver {

    private var picker: MaterialTimePicker? = null

    fun pickTime(onTimeSelected: (LocalTime) -> Unit) {
        val timePicker = MaterialTimePicker.Builder().build()
        timePicker.addOnPositiveButtonClickListener {
            onTimeSelected(LocalTime.of(timePicker.hour, timePicker.minute))
        }
        picker = timePicker
        timePicker.show(fragmentManager, TAG)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            picker?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            picker = null
        }
    }

    private companion object {
        const val TAG = "TimePickerDialog"
    }
}
