/*
 * App-wide LiveData channel for session events, wrapped as SingleUseEvent; only Unauthenticated is
 * posted here, and clearEvent resets the value.
 */
package uk.co.valroro.lib.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

@Singleton
class SessionObserver @Inject constructor() {

  sealed class Event {
    object Unauthenticated : Event()
    object Logout : Event()
  }

  private val mutableEvents = MutableLiveData<SingleUseEvent<Event>>()
  val events: LiveData<SingleUseEvent<Event>> = mutableEvents

  fun notifyUnauthenticated() = mutableEvents.postEvent(Event.Unauthenticated)

  fun clearEvent() {
    // Assigning value directly must happen on the main thread, unlike the posted events.
    mutableEvents.value = null
  }
}
