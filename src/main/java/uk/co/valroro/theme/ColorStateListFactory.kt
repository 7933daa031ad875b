/*
 * Declares a factory contract that returns a new ColorStateList.
 */
package uk.co.valroro.theme

import android.content.res.ColorStateList

interface ColorStateListFactory {

    fun createColorStateList() : ColorStateList

}
