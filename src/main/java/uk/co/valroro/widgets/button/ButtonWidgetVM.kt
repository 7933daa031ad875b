/*
 * Keeps the button's current ButtonData in LiveData for ButtonWidget to observe, and forwards taps
 * to an optional controller, which ignores them when null.
 */
package uk.co.valroro.widgets.button

import androidx.lifecycle.MutableLiveData

class ButtonWidgetVM(private val controller: ButtonWidgetController?) {
    val data = MutableLiveData<ButtonData>()

    fun click() {
        controller?.onClicked(this)
    }

    fun publishButton(
        id: String,
        name: String,
        url: String?,
        secret: Boolean,
        productName: String?
    ) {
        // Assigning value rather than posting it must happen on the main thread, and it notifies
        // active observers at once.
        data.value = ButtonData(
            id = id,
            name = name,
            url = url,
            secret = secret,
            productName = productName
        )
    }
}
