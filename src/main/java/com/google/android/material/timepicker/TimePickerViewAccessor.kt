/*
 * Gives read and write access to private parts of a Material TimePickerView: the hour and minute
 * chips, the clock face and the clock hand. Each private field is found by name once, in companion
 * lazy properties shared by every accessor instance. A failed lookup logs a warning and yields
 * null, and the public methods then do nothing or return null. Instances come only from of(), and
 * the clock face view is resolved per accessor on first use.
 */
package com.google.android.material.timepicker

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.chip.Chip
import java.lang.reflect.Field
import timber.log.Timber

@Suppress("unused")
class TimePickerViewAccessor private constructor(private val view: TimePickerView) {

    /**
     * Returns null when the field is missing or its value is not a Chip.
     */
    fun getHourView(): Chip? = hourViewField?.get(view) as? Chip

    fun getMinuteView(): Chip? = minuteViewField?.get(view) as? Chip

    /**
     * invalidate runs only when a clock face was found, so that the new background is drawn.
     */
    fun setClockFaceViewBackgroundColor(@androidx.annotation.ColorInt color: Int) {
        clockFaceView
            ?.also { it.setBackgroundColor(color) }
            ?.invalidate()
    }

    /**
     * Replaces the face's stored text color, then rewrites its gradient colors, then recolors each
     * child TextView.
     */
    fun setClockFaceViewNumberTextColor(colorStateList: ColorStateList) {
        val clockFaceView = clockFaceView ?: return
        textColorClockFaceViewField?.set(clockFaceView, colorStateList)
        // The accent is the selected-state color, or the default when no such state exists. For
        // example, with selected mapped to red and default grey, the accent is red and the
        // gradient becomes red, red, grey.
        val accentColor = colorStateList.getColorForState(
            intArrayOf(android.R.attr.state_selected),
            colorStateList.defaultColor
        )
        (gradientColorsClockFaceViewField?.get(clockFaceView) as? IntArray)?.also {
            it[0] = accentColor
            it[1] = accentColor
            it[2] = colorStateList.defaultColor
        } ?: return
        // Only direct children that are TextViews are recolored.
        for (i in 0 until clockFaceView.childCount) {
            (clockFaceView.getChildAt(i) as? TextView)
                ?.also { (it.setTextColor(colorStateList)) }
        }
    }

    /**
     * The chain stops at the first null. The paint changes without invalidate, so the new color
     * appears on the next redraw.
     */
    fun setClockHandViewColor(@ColorInt color: Int) {
        (clockHandViewField?.get(view) as? ClockHandView)
            ?.let { paintClockHandViewField?.get(it) as? Paint }
            ?.also { it.color = color }
    }

    /**
     * If the first lookup gives null, it stays null for this accessor.
     */
    private val clockFaceView by lazy { findClockFaceView(this) }

    companion object {

        /**
         * Throws ClassCastException when the view is not a TimePickerView.
         */
        fun of(view: View) = TimePickerViewAccessor(view as TimePickerView)

        @Suppress("SwallowedException")
        private fun findClockFaceField(): Field? = try {
            TimePickerView::class.java.getDeclaredField("clockFace").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get clockFace")
            null
        }

        private val clockFaceField by lazy { findClockFaceField() }

        /**
         * Null when the clockFace field is missing or its value is not a ClockFaceView.
         */
        private fun findClockFaceView(accessor: TimePickerViewAccessor): ClockFaceView? =
            clockFaceField?.get(accessor.view) as? ClockFaceView

        @Suppress("SwallowedException")
        private fun findClockHandViewField(): Field? = try {
            TimePickerView::class.java.getDeclaredField("clockHandView").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get clockHandView")
            null
        }

        private val clockHandViewField by lazy { findClockHandViewField() }

        @Suppress("SwallowedException")
        private fun findGradientColorsClockFaceViewField(): Field? = try {
            ClockFaceView::class.java.getDeclaredField("gradientColors").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get gradientColors")
            null
        }

        private val gradientColorsClockFaceViewField by lazy { findGradientColorsClockFaceViewField() }

        @Suppress("SwallowedException")
        private fun findHourViewField(): Field? = try {
            TimePickerView::class.java.getDeclaredField("hourView").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get hourView")
            null
        }

        private val hourViewField by lazy { findHourViewField() }

        @Suppress("SwallowedException")
        private fun findMinuteViewField(): Field? = try {
            TimePickerView::class.java.getDeclaredField("minuteView").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get minuteView")
            null
        }

        private val minuteViewField by lazy { findMinuteViewField() }

        @Suppress("SwallowedException")
        private fun findPaintClockHandViewField(): Field? = try {
            ClockHandView::class.java.getDeclaredField("paint").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get paint")
            null
        }

        /**
         * Read from the ClockHandView instance, not from the TimePickerView.
         */
        private val paintClockHandViewField by lazy { findPaintClockHandViewField() }

        @Suppress("SwallowedException")
        private fun findTextColorClockFaceViewField(): Field? = try {
            ClockFaceView::class.java.getDeclaredField("textColor").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get textColor")
            null
        }

        /**
         * Set on the clock face instance, not the TimePickerView, in
         * setClockFaceViewNumberTextColor.
         */
        private val textColorClockFaceViewField by lazy { findTextColorClockFaceViewField() }
    }
}
