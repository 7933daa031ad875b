/*
 * Fires one short vibration, looking up the device vibrator the way the running Android version
 * requires.
 */
package uk.co.valroro.heptic

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import dagger.Reusable
import javax.inject.Inject

@Reusable
class Heptic @Inject constructor(
    private val context: Application
) {
    fun vibrate() {
        // VibratorManager exists from API 31 (S); older versions get the Vibrator straight from
        // the now-deprecated VIBRATOR_SERVICE.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        vibrator.vibrate(VibrationEffect.createOneShot(LIGHT_VIBRATION_DURATION, DEFAULT_AMPLITUDE))
    }

    companion object {
        /**
         * Length of the pulse in milliseconds.
         */
        private const val LIGHT_VIBRATION_DURATION = 100L
        private const val DEFAULT_AMPLITUDE = VibrationEffect.DEFAULT_AMPLITUDE
    }
}
