/*
 * Declares a factory contract that returns a Drawable shape.
 */
package uk.co.valroro.theme

import android.graphics.drawable.Drawable

interface ShapeFactory {

    fun createShape() : Drawable

}
