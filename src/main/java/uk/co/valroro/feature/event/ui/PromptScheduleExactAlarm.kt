/*
 * Fragment helpers for the exact-alarm permission, which only Android 12 (S) and newer require.
 * Below S, checking returns true and requesting does nothing. Both helpers call requireActivity,
 * so the fragment must be attached.
 */
package uk.co.valroro.feature.event.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment

object PromptScheduleExactAlarm {
    fun Fragment.canScheduleExactAlarm(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager == null) return false
        return alarmManager.canScheduleExactAlarms()
    }

    fun Fragment.requestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
            val context: Context = requireActivity()
            // The package URI opens the settings page for this app rather than a general list.
            data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(this)
        }
    }
}
