/*
 * Carries dialog events through a ViewModel so observers get them via LiveData. Events cover
 * inflation, button clicks, display and dismissal, and the events stream is a SingleLiveData. The
 * companion object is also the factory passed to ViewModelProvider.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

internal class CallbackViewModel : ViewModel() {

    val events: MutableLiveData<Event> = SingleLiveData()

    sealed class Event {
        data class Inflated(val view: ViewGroup) : Event()
        data class PositiveClicked(val dialog: DialogInterface) : Event()
        data class NegativeClicked(val dialog: DialogInterface) : Event()
        data class Displayed(val dialog: Dialog) : Event()
        data class Dismissed(val dialog: Dialog) : Event()
    }

    /**
     * Sets the stored value to null, so observers of events must handle a null event.
     */
    fun clearEvent() {
        events.value = null
    }

    companion object : ViewModelProvider.Factory {
        /**
         * Returns a new CallbackViewModel whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CallbackViewModel() as T
        }
    }
}
