/*
 * Receives button taps; the tapping ButtonWidgetVM passes itself in.
 */
package uk.co.valroro.widgets.button

interface ButtonWidgetController {
    fun onClicked(vm: ButtonWidgetVM)
}
