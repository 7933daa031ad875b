/*
 * Exposes subscription events as read-only LiveData and forwards email-confirmation checks to
 * CheckConfirmedEmail.
 */
package uk.co.valroro.kernel.subscription

import androidx.lifecycle.LiveData
import uk.co.valroro.feature.account.data.CheckConfirmedEmail
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

class SubscriptionVM internal constructor(private val checkEmail: CheckConfirmedEmail) {

    private val events = SingleLiveData<SubscriptionVMEvents>()
    /**
     * Upcast so observers can read events but cannot post them.
     */
    private val exposedEvents: LiveData<SubscriptionVMEvents> = events

    fun showConfirmEmailDialog() {
        // postValue lets callers post from any thread; the event reaches observers on the main
        // thread.
        events.postValue(SubscriptionVMEvents.ConfirmEmailDialog)
    }

    fun getEvents(): LiveData<SubscriptionVMEvents> = exposedEvents

    fun isEmailConfirmed(): Boolean = checkEmail.isEmailConfirmed()

    fun postEvent(event: SubscriptionVMEvents) {
        events.postValue(event)
    }
}
