package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * Colour state lists for the interceptors.
 */
internal object ColorStateListFactory {

    /** One colour for every state. */
    fun fromColor(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)
}
