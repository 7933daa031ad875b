/*
 * Holds one button's values as published by ButtonWidgetVM; ButtonWidget shows only name.
 */
package uk.co.valroro.widgets.button

data class ButtonData(
    val id: String,
    val name: String,
    val url: String?,
    val secret: Boolean,
    val productName: String?
)
