/*
 * Loads one event by the id kept in the saved state and publishes it, along with refresh flags,
 * errors and a livestream start/join control, through LiveData for a screen to observe.
 * Construction clears the saved reminder, starts listening for RSVP changes and loads the event.
 * Each reload first cancels the previous load's livestream work through liveStreamDisposables and
 * then starts again. After a load, the account's first profile and first group page decide the
 * control: None, a Start control fed by availability and presence polling, or a Join control that
 * follows the livestream status. RSVP updates and reminder choices go through updateRsvp, which
 * shares the reminder seconds kept in the saved state.
 */
package uk.co.valroro.feature.event.ui

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.GetLiveStreamPresence
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.feature.event.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getEvent: GetEvent,
    private val observeLiveStreamStatus: ObserveLiveStreamStatus,
    private val getLiveStreamPresence: GetLiveStreamPresence,
    private val observeAccount: ObserveAccount,
    private val observeGroups: ObserveAccountGroups,
    private val updateEventRsvp: UpdateEventRsvp,
    private val isLivestreamAvailable: IsLivestreamAvailable,
    private val onEventRsvpChanged: OnEventRsvpChanged
) : ViewModel() {

    /**
     * Read once at construction. If the saved state has no value under EVENT_ID_KEY, creating the
     * view model throws IllegalArgumentException.
     */
    private val eventId = savedStateHandle.get<String>(EVENT_ID_KEY)
        ?: throw IllegalArgumentException("make sure the event id is passed as we open event details")

    /**
     * Seconds before event start time as configured.
     */
    var alertBeforeSeconds: Long? = null
        get() = savedStateHandle[ALERT_BEFORE_SECONDS_KEY]
        set(value) {
            // The getter reads only the saved state, never this field, so the saved-state write
            // below is what every later read sees.
            field = value
            savedStateHandle[ALERT_BEFORE_SECONDS_KEY] = value
        }

    /**
     * Carries the first load result, kept apart from eventUpdatesLiveData so observers can tell a
     * fresh load from an RSVP update result.
     */
    private val eventLiveData = MutableLiveData<SingleUseEvent<Event>>()
    private val errorLiveData = MutableLiveData<OnError>()
    private val refreshLiveData = MutableLiveData<OnRefresh>()
    private val eventUpdatesLiveData = MutableLiveData<SingleUseEvent<Event>>()
    /**
     * Several streams post here (the role check, status following, combined polling and the error
     * path), so the last post wins.
     */
    private val livestreamControlLiveData = MutableLiveData<LivestreamControl>()

    private val disposables = CompositeDisposable()
    /**
     * Holds the work of one event load: the request, the control computation and all polling, so
     * reloadEvent can cancel it with one clear. RSVP work lives in disposables and survives
     * reloads.
     */
    private val liveStreamDisposables = CompositeDisposable()

    init {
        // Clears any reminder restored into the saved state, so the reminder stays null until a
        // loaded event sets it.
        alertBeforeSeconds = null
        // Subscribed before the first load, so an RSVP change that arrives during that load
        // triggers a further reload.
        observeRsvpChanges()
        reloadIfRequested(true)
    }

    /**
     * Compute start/join state for the event:
     *  * no livestream -> [LivestreamControl.None].
     *  * admin or artist with the event's group -> [LivestreamControl.Start], then availability is polled.
     *  * anyone else -> [LivestreamControl.Join], then the livestream status is followed.
     **/
    private fun computeLiveStreamControlState(event: Event) {
        // take(1).firstOrError turns the first emitted page into a Single. A source that completes
        // empty fails with NoSuchElementException and ends in handleComputeShowStartError.
        val accountGroups: Single<Page<Group>> = observeGroups()
            .take(1)
            .firstOrError()

        val userProfile: Single<Account> = observeAccount()
            .take(1)
            .firstOrError()

        // zip waits for both values, and a failure of either posts None. The subscription sits in
        // liveStreamDisposables, so a reload cancels a computation still in progress.
        liveStreamDisposables.add(
            Single.zip(userProfile, accountGroups) { profile, page ->
                val eventGroup = event.findGroup(page.data)
                profile to eventGroup
            }.subscribeBy(
                onSuccess = { (account, group) ->
                    resolveLivestreamControl(event, account, group)
                },
                onError = { error -> handleComputeShowStartError(error) }
            )
        )
    }

    private fun resolveLivestreamControl(event: Event, account: Account, group: Group?) {
        when {
            // This check comes before the role check, so an event without a livestream gives None
            // even for an admin.
            !event.isLiveStream -> {
                Timber.d("Event id=${event.id} has no livestream")
                livestreamControlLiveData.postValue(LivestreamControl.None)
            }
            // An admin or artist whose groups do not contain the event's group (findGroup gave
            // null) falls through to Join.
            account.isAdminOrArtist && group != null -> {
                Timber.d("${account.displayName} has right to stream")
                observeLivestreamAvailability(event.id, group.id)
                // Start takes its default enabled = false here, so the control stays disabled
                // until the combined availability stream posts its first state.
                livestreamControlLiveData.postValue(
                    LivestreamControl.Start(
                        eventId = event.id,
                        groupKey = group.id
                    )
                )
            }
            else -> {
                Timber.d("${account.displayName} can only join stream")
                observeLiveStreamToJoin(event.id)
                // Join starts with no id, so hasLivestreamId is false until a status for this
                // event arrives.
                livestreamControlLiveData.postValue(LivestreamControl.Join())
            }
        }
    }

    private fun handleComputeShowStartError(error: Throwable) {
        Timber.e(error, "Can not computeShowStartLivestream")
        livestreamControlLiveData.postValue(LivestreamControl.None)
    }

    private fun observeLiveStreamToJoin(eventId: String) {
        // This is held in liveStreamDisposables, so reloadEvent cancels it along with the rest of
        // the previous load.
        liveStreamDisposables.add(
            observeLiveStreamStatus.observe()
                .subscribeBy(
                    onNext = { status -> onLiveStreamStatus(eventId, status) },
                    onError = { error -> logControlV2Error(error) }
                )
        )
    }

    private fun onLiveStreamStatus(eventId: String, status: LiveStreamState) {
        Timber.d("livestreamStatus=$status")

        // A status for another event gives a null id. For example, with status eventId "b" while
        // viewing "a", Join(null) is posted.
        val streamId = status.takeIf {
            it.eventId == eventId
        }?.streamId?.toString()

        livestreamControlLiveData.postValue(LivestreamControl.Join(streamId))
    }

    /**
     * Combines availability (polled every 30 s), the livestream status and
     * the presence (polled every 500 ms) into the start/join control.
     */
    private fun observeLivestreamAvailability(eventId: String, groupKey: String) {
        val checkStreamAvailable = {
            isLivestreamAvailable.check(eventId)
        }
        // onErrorComplete turns a failed check into an empty result, so one failure skips a value
        // instead of ending the stream.
        val availableNow: Observable<Boolean> = isLivestreamAvailable.check(eventId)
            .toMaybe().onErrorComplete().toObservable()

        // interval first ticks after the period and runs on RxJava's computation scheduler by
        // default. Results reach the UI through postValue, which can be called from any thread.
        val availablePolling: Observable<Boolean> = Observable.interval(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .concatMap {
                checkStreamAvailable().toMaybe().onErrorComplete().toObservable()
            }

        // The immediate check runs first, and polling starts only after it completes, so checks
        // land at about 0 s, 30 s and 60 s. concatMap runs one check at a time, so a slow
        // check delays the next one rather than overlapping it.
        val canStartLiveStream = availableNow.concatWith(availablePolling)
            .doOnNext(::logLivestreamAvailable)


        val observeNow: Observable<Int> = getLiveStreamPresence()
            .toMaybe().onErrorComplete().toObservable()
        // Ticks every 500 ms. concatMap queues ticks while a fetch is still running, so fetches
        // never run in parallel.
        val observePolling: Observable<Int> = Observable.interval(PRESENCE_POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .concatMap {
                getLiveStreamPresence().toMaybe().onErrorComplete().toObservable()
            }

        val observeLiveStreamPresence = observeNow.concatWith(observePolling)
            .doOnNext(::logLiveStreamPresence)

        // This stream has no onErrorComplete, so an error here ends the combined stream.
        val liveStreamState = observeLiveStreamStatus.observe().doOnNext(::logLiveStreamStatus)

        // combineLatest emits nothing until all three sources have emitted once, so the first
        // state waits for the initial availability check, the first presence fetch and a status.
        // A failed availability check or presence fetch is skipped. An error from the status
        // stream ends the whole stream; it is only logged, and the last posted control stays.
        liveStreamDisposables.add(
            Observable.combineLatest(
                canStartLiveStream,
                liveStreamState,
                observeLiveStreamPresence
            ) { canStartLivestream, liveStream, occupancy ->
                Triple(
                    canStartLivestream,
                    liveStream,
                    occupancy
                )
            }.subscribeBy(
                onNext = { (canStartLivestream, liveStream, occupancy) ->
                    resolveLivestreamControlState(
                        eventId = eventId,
                        groupKey = groupKey,
                        canStartLivestream = canStartLivestream,
                        liveStream = liveStream,
                        occupancy = occupancy
                    )
                },
                onError = ::onLivestreamStateCombinedError
            )
        )
    }

    private fun resolveLivestreamControlState(
        eventId: String,
        groupKey: String,
        canStartLivestream: Boolean,
        liveStream: LiveStreamState,
        occupancy: Int?,
    ) {
        // Worked example: status eventId equals eventId and status LIVE-like (anything but OFF)
        // gives Join with that streamId, whatever the occupancy or availability.
        val isLiveStreamOfCurrentEvent = liveStream.eventId == eventId
        val liveStreamIsActive = liveStream.status != LiveStreamStatus.OFF
        Timber.d("canStartLivestream=$canStartLivestream occupancy=$occupancy isLiveStreamOfCurrentEvent=$isLiveStreamOfCurrentEvent liveStreamIsActive=$liveStreamIsActive liveStream=$liveStream")
        val control = if (isLiveStreamOfCurrentEvent && liveStreamIsActive) {
            LivestreamControl.Join(livestreamId = liveStream.streamId?.toString())
        } else if (occupancy != 0) {
            LivestreamControl.Start(
                enabled = false,
                eventId = eventId,
                groupKey = groupKey
            )
        } else LivestreamControl.Start(
            enabled = canStartLivestream,
            eventId = eventId,
            groupKey = groupKey
        )
        livestreamControlLiveData.postValue(control)
    }

    private fun onLivestreamStateCombinedError(error: Throwable) {
        Timber.e(error, "Failed to poll livestream availability")
    }

    private fun observeRsvpChanges() {
        disposables.add(
            onEventRsvpChanged.observe()
                .subscribeBy(
                    onError = { error -> logRsvpChangedError(error) },
                    onNext = { changed -> reloadIfRequested(changed) }
                )
        )
    }

    private fun logRsvpChangedError(error: Throwable) {
        Timber.e(error, "observeOnRsvpChanged")
    }

    private fun logControlV2Error(error: Throwable) {
        Timber.e(error, "Failed to observe ControlV2 Pub Nub channel")
    }

    private fun logLivestreamAvailable(available: Boolean?) {
        Timber.d("isLivestreamAvailable=$available")
    }

    private
    fun logLiveStreamStatus(state: LiveStreamState) {
        Timber.d("observeLiveStreamStatus=$state")
    }

    private fun logLiveStreamPresence(presence: Int?) {
        Timber.d("observeLiveStreamPresence=$presence")
    }

    /**
     * Receives the flag from the RSVP change stream. false is ignored, and true triggers a full
     * reload.
     */
    private fun reloadIfRequested(load: Boolean) {
        if (load) reloadEvent()
    }

    private fun refreshRequested(refresh: Boolean) {
        // onConsume posts an empty OnRefresh (refresh null), letting the consumer reset the value
        // so the same flag is not applied twice.
        refreshLiveData.postValue(OnRefresh(refresh, onConsume = { refreshLiveData.postValue(OnRefresh()) }))
    }

    fun reloadEvent() {
        // clear disposes the previous load, control computation and polling but keeps the
        // container usable, unlike dispose.
        liveStreamDisposables.clear()
        liveStreamDisposables.add(
            getEvent.getEvent(eventId)
                .doOnSubscribe { refreshRequested(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { event -> handleEventLoaded(event) },
                    onError = { error -> handleEventLoadError(error) }
                )
        )
    }

    private fun handleEventLoaded(event: Event) {
        // The control computation is asynchronous, so its result can arrive after the event has
        // been posted.
        computeLiveStreamControlState(event)

        // Stores the event's reminder so later updateRsvp calls without notifyBefore reuse it.
        alertBeforeSeconds = event.alertSeconds
        eventLiveData.postEvent(event)
        refreshRequested(false)
    }

    private fun handleEventLoadError(error: Throwable) {
        Timber.e(error, "loadEvent($eventId)")

        errorLiveData.postValue(OnError(error))
        refreshRequested(false)
    }

    /**
     * Unlike handleEventLoaded, this does not recompute the livestream control.
     */
    private fun handleEventUpdated(event: Event) {
        alertBeforeSeconds = event.alertSeconds
        eventUpdatesLiveData.postEvent(event)
        refreshRequested(false)
    }

    /**
     * @param notifyBefore in seconds.
     * If null [alertBeforeSeconds] value will be used.
     */
    fun updateRsvp(queryEvent: Event, rsvp: EventRsvp, notifyBefore: Long? = null) {
        Timber.d("onUpdateEventRsvp(${queryEvent.id}, $rsvp, $notifyBefore)")

        // An explicit argument wins. If both values are null, null is sent.
        val notifyBeforeSecs = notifyBefore ?: alertBeforeSeconds

        Timber.d("notifyBefore=$notifyBeforeSecs")

        // Kept in disposables, so a reload does not cancel an update in flight; only onCleared
        // does.
        disposables.add(
            updateEventRsvp.updateRsvp(queryEvent.id, rsvp, notifyBeforeSecs)
                .doOnSubscribe { refreshRequested(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { event -> handleEventUpdated(event) },
                    onError = { error -> handleRsvpUpdateError(queryEvent, rsvp, error) }
                )
        )
    }

    private fun handleRsvpUpdateError(event: Event, rsvp: EventRsvp, error: Throwable) {
        Timber.e(error, "onUpdateEventRsvp(${event.id}, $rsvp)")

        // Shares the load-failure path: the same errorLiveData and the same refresh reset.
        errorLiveData.postValue(OnError(error))
        refreshRequested(false)
    }

    fun onEventReminderSelected(event: Event, @IdRes id: Int) {
        // Without an existing RSVP, nothing changes and no update is sent.
        val rsvp = event.rsvp ?: return
        // An id matching no branch leaves the reminder unchanged, yet the update below is still
        // sent with the current value.
        when (id) {
            R.id.i -> alertBeforeSeconds = null
            R.id.g0 -> alertBeforeSeconds = Event.Reminder.HOUR_1.seconds
            R.id.h0 -> alertBeforeSeconds = Event.Reminder.MINUTES_30.seconds
            R.id.f0 -> alertBeforeSeconds = Event.Reminder.MINUTES_10.seconds
            R.id.i0 -> alertBeforeSeconds = Event.Reminder.MINUTES_5.seconds
        }
        // Passes the current reminder. null here makes updateRsvp fall back to alertBeforeSeconds,
        // which is also null.
        updateRsvp(event, rsvp, alertBeforeSeconds)
    }

    fun getErrorLiveData() = errorLiveData

    fun getEventId() = eventId

    fun getEventLiveData() = eventLiveData

    fun getLivestreamControlLiveData() = livestreamControlLiveData

    fun getRefreshLiveData() = refreshLiveData

    fun getEventUpdatesLiveData() = eventUpdatesLiveData

    /**
     * getLiveData emits whenever the saved value changes, including the null written in init. Each
     * value is mapped to a label resource.
     */
    fun getAlertBeforeSecondsLive() = savedStateHandle.getLiveData<Long?>(ALERT_BEFORE_SECONDS_KEY)
        .map { it.getReminderLabel() }

    /**
     * Stops polling, status following and any pending load or RSVP update.
     */
    override fun onCleared() {
        liveStreamDisposables.clear()
        disposables.clear()
    }

    /**
     * Within this class, OnError is always posted without onConsume.
     */
    data class OnError(val error: Throwable? = null, val onConsume: (() -> Unit)? = null)
    data class OnRefresh(val refresh: Boolean? = null, val onConsume: (() -> Unit)? = null)

    sealed interface LivestreamControl {
        @StringRes
        fun getTitleRes(): Int =
            if (this is Start) LibResources.string.ob else LibResources.string.w4

        data class Start(
            val enabled: Boolean = false,
            val eventId: String,
            val groupKey: String
        ) : LivestreamControl

        data class Join(val livestreamId: String? = null) : LivestreamControl {
            /**
             * null, empty and blank ids all count as absent.
             */
            fun hasLivestreamId(): Boolean = !livestreamId.isNullOrBlank()
        }

        data object None : LivestreamControl
    }

    private companion object {
        const val EVENT_ID_KEY = "EVENT_ID"

        const val ALERT_BEFORE_SECONDS_KEY = "ALERT_BEFORE_SECONDS"

        /**
         * The availability check period. Presence uses the 500 ms period below.
         */
        const val POLL_INTERVAL_SECONDS = 30L
        const val PRESENCE_POLL_INTERVAL_MILLIS = 500L

        @StringRes
        private fun Long?.getReminderLabel(): Int = when (this) {
            null -> LibResources.string.Z1
            Event.Reminder.HOUR_1.seconds -> LibResources.string.J9
            Event.Reminder.MINUTES_30.seconds -> LibResources.string.K9
            Event.Reminder.MINUTES_10.seconds -> LibResources.string.I9
            Event.Reminder.MINUTES_5.seconds -> LibResources.string.L9

            else -> LibResources.string.Z1
        }
    }
}
