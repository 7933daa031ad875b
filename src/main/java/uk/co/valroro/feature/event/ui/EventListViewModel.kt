/*
 * Holds the event list screen's state in three LiveData fields and updates it from Rx calls. At
 * construction it subscribes to RSVP-change notifications, and each true value triggers refresh().
 * refresh() replaces the whole list, while updateRsvp() sends one RSVP and patches the returned
 * event into the current list. Both paths raise the refreshing flag on subscribe, lower it on
 * success or error, and post failures to errors. Every subscription joins one CompositeDisposable,
 * which is cleared in onCleared.
 */
package uk.co.valroro.feature.event.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged

@HiltViewModel
class EventListViewModel @Inject constructor(
    private val getEventListEntries: GetEventListEntries,
    private val updateEventRsvp: UpdateEventRsvp,
    private val onEventRsvpChanged: OnEventRsvpChanged
) : ViewModel() {

    val entries = MutableLiveData<List<EventListEntry>>()
    val errors = MutableLiveData<OnError>()
    val refreshes = MutableLiveData<OnRefresh>()

    data class OnError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnRefresh(
        val refresh: Boolean? = null,
        val onConsume: (() -> Unit)? = null
    )

    private val disposables = CompositeDisposable()

    init {
        subscribeToRsvpChanges()
    }

    private fun subscribeToRsvpChanges() {
        onEventRsvpChanged.observe()
            .subscribeBy(
                onError = { Timber.e(it, "observeOnRsvpChanged") },
                // reload the list only when an RSVP actually changed
                onNext = { if (it) refresh() }
            )
            .addTo(disposables)
    }

    fun setRefreshing(refresh: Boolean) {
        // The consume callback resets refreshes to an OnRefresh whose refresh is null, so an
        // observer can mark the flag as handled and not act on it again.
        refreshes.value = OnRefresh(refresh = refresh, onConsume = { refreshes.value = OnRefresh() })
    }

    fun updateRsvp(queryEvent: Event, rsvp: EventRsvp) {
        // An existing alertSeconds is always kept; when it is null and the RSVP is GOING, the
        // first reminder's seconds are used instead, and the value stays null if reminders() is
        // empty.
        var reminderSeconds: Long? = queryEvent.alertSeconds
        // set default reminder
        if (rsvp == EventRsvp.GOING && reminderSeconds == null) {
            reminderSeconds = queryEvent.reminders().firstOrNull()?.seconds
        }
        Timber.d("onUpdateEventRsvp(${queryEvent.id}, $rsvp, $reminderSeconds)")
        updateEventRsvp.updateRsvp(queryEvent.id, rsvp, reminderSeconds)
            .doOnSubscribe { setRefreshing(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This runs after observeOn, so entries is read on the main thread; only an
                // EventEntry with the matching id gets the returned event, and if entries has no
                // value the result is an empty list.
                entries.value.orEmpty().map { entry ->
                    when {
                        entry.id == queryEvent.id && entry is EventListEntry.EventEntry -> entry.copy(event = it)
                        else -> entry
                    }
                }
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "onUpdateEventRsvp(${queryEvent.id}, $rsvp)")
                    setRefreshing(false)
                    errors.value = OnError(it)
                },
                onSuccess = {
                    setRefreshing(false)
                    entries.value = it
                }
            )
            .addTo(disposables)
    }

    fun refresh() {
        getEventListEntries.observeEntries()
            .doOnSubscribe { setRefreshing(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setRefreshing(false)
                    Timber.e(it, "refresh()")
                    errors.value = OnError(error = it)
                },
                onSuccess = {
                    setRefreshing(false)
                    entries.value = it
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // This also disposes the RSVP-change subscription made in init, so no refresh is started
        // after the ViewModel is cleared.
        disposables.clear()
    }
}
