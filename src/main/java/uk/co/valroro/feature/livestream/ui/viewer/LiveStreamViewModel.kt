/*
 * Drives a live stream viewer screen. It decides whether the viewer is behind a paywall, waits for
 * the stream with this screen's id to go live, fetches its broadcast, and then keeps the player
 * state in step with status updates. Remote status updates for this id and OFF states pushed
 * locally through a relay share one stream, which also records the latest state in
 * currentStreamState. load() publishes Loading, then either BehindPaywall, or a preparing message
 * followed by StreamReady, and retries on HTTP 404. While StreamReady is showing, LIVE updates
 * restart a 60 second stop timer, STANDBY ends the stream at once, and every update is offered to
 * recomputePlayerState.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.LIVE
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.OFF
import uk.co.valroro.feature.livestream.data.LiveStreamStatus.STANDBY
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerState.Buffering
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerState.Error
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerState.Finish
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerState.Standby
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamPlayerState.Stream
import uk.co.valroro.feature.livestream.ui.viewer.PlayerError.StreamError
import uk.co.valroro.feature.livestream.ui.viewer.PlayerError.UserConnectivity
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.resources.R
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Inject

/**
 * The observeLiveStreamStatus constructor argument is only read in init, so it is not kept as a
 * property.
 */
@HiltViewModel
class LiveStreamViewModel
@Inject constructor(
    private val savedState: SavedStateHandle,
    private val application: Application,
    private val liveStreamRequiredSubscription: GetLiveStreamRequiredSubscription,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val fetchLiveStreamUrl: FetchLiveStreamUrl,
    observeLiveStreamStatus: ObserveLiveStreamStatus,
    private val getConfiguration: GetConfiguration,
) : ViewModel() {
    // Screen states, published through getState(); load() emits them in the order Loading, then an
    // Initialized state or Error.
    sealed class State {
        object Loading : State()

        sealed class Initialized : State() {
            /**
             * Lets the view tell the paywall apart from the stream states without a type check of
             * its own.
             */
            fun isBehindPaywall(): Boolean = this is BehindPaywall

            /**
             * Reached only after the stream has gone LIVE and its broadcast has been fetched;
             * status handling in observeStreamStates runs only in this state.
             */
            data class StreamReady(
                val broadcast: Broadcast,
            ) : Initialized()

            /**
             * Emitted when no subscription plan is required to watch the stream.
             */
            data class PreparingStream(
                val message: CharSequence,
            ) : Initialized()

            /**
             * Final state of a load: load() completes its subscription once this is emitted.
             */
            data class BehindPaywall(
                val requiredSubscriptions: List<SubscriptionPlan>,
            ) : Initialized()
        }

        /**
         * The load flow fills action with ::load, so calling it starts the whole flow again.
         */
        data class Error(
            val throwable: Throwable,
            val action: (() -> Unit)? = null,
        ) : State()
    }

    fun getState(): LiveData<State> {
        return state
    }

    fun getPlayerState(): LiveData<LiveStreamPlayerState> {
        return playerState
    }

    private val stateData = MutableLiveData<State>()
    private val state: LiveData<State> = stateData

    private val playerStateData = MutableLiveData<LiveStreamPlayerState>()
    private val playerState: LiveData<LiveStreamPlayerState> = playerStateData

    // Starts out already disposed, so the first dispose() in load() does nothing.
    private var loadDisposable: Disposable = Disposables.disposed()
    private var stopTimer: Disposable = Disposables.disposed()
    private val disposables = CompositeDisposable()

    // Lets this class inject states, such as OFF from notifyStreamFinished, into the same stream
    // that carries remote updates.
    private val streamStateRelay = PublishRelay.create<LiveStreamState>()
    // Starts as OFF, so isStreamOff() is true until the first update arrives.
    private var currentStreamState: LiveStreamState = LiveStreamState(OFF)

    private lateinit var sharedStreamState: Observable<LiveStreamState>

    // Runs after every property above has been set, so load() can already use stateData and the
    // relay, and sharedStreamState is assigned before load() and observeStreamStates() read it.
    init {
        // The id filter comes before the merge, so relay states are never filtered. doOnNext sits
        // before share(), so currentStreamState is updated once per event, however many
        // subscribers there are. share() gives one upstream subscription to observeStreamStates
        // and checkStreamingOnce.
        sharedStreamState =
            observeLiveStreamStatus.observe()
                .filter { it.streamId == getStreamId() }
                .mergeWith(streamStateRelay)
                .doOnNext { currentStreamState = it }
                .share()

        load()
        observeStreamStates()
    }

    private fun observeStreamStates() {
        // Timer handling runs before the player update for each state. The subscription lives in
        // disposables until onCleared.
        sharedStreamState
            .filter { state.value is State.Initialized.StreamReady }
            .subscribeBy(
                onError = { Timber.e("Failed to observe liveStreamStateSubject()", arrayOf<Any>(), it) },
                onNext = { streamState ->
                    handleStreamStatus(streamState)
                    onStreamStateChanged(streamState)
                },
            )
            .addTo(disposables)
    }

    private fun createLoadFlow(): Observable<State> {
        // Loading is emitted first because Observable.just emits as soon as it is subscribed. An
        // empty plan list leads to the preparing message, then StreamReady once the stream is
        // live. Any other list leads to BehindPaywall.
        return liveStreamRequiredSubscription.getSubscriptionPlans()
            .toObservable()
            .flatMap { requiredSubscriptions ->
                if (requiredSubscriptions.isEmpty()) {
                    // Only the first configuration value is used. If that source completes without
                    // a value, firstOrError fails the load.
                    getConfiguration()
                        .take(1)
                        .firstOrError()
                        .map { it.livestream }
                        .map(::preparingStreamState)
                        .toObservable()
                        .mergeWith(checkStreamingOnce())
                } else {
                    Observable.just<State>(State.Initialized.BehindPaywall(requiredSubscriptions))
                }
            }
            .let { requiredPaywallSubscriptionObservable ->
                Observable
                    .just<State>(State.Loading)
                    .mergeWith(requiredPaywallSubscriptionObservable)
            }
    }

    // Retries the load a second later while the stream is not found (HTTP 404).
    private fun createRetryHandler(): (Observable<Throwable>) -> ObservableSource<*> {
        // For retryWhen, each upstream error is mapped: an emission resubscribes createLoadFlow,
        // so Loading is posted again, and an error ends the load.
        return { observable ->
            observable.flatMap {
                exceptionHandler(it)
            }
        }
    }

    private fun exceptionHandler(throwable: Throwable): ObservableSource<*> {
        return when (throwable) {
            is HttpException -> {
                // For example, a 404 waits one second and then retries, while a 500 is passed on
                // to onError in load.
                throwable.retryOnNotFound()
            }

            else -> {
                // Errors that are not HTTP errors are never retried.
                Observable.error<Any>(throwable)
            }
        }
    }

    private fun HttpException.retryOnNotFound(): Observable<*> {
        return when (code()) {
            404 -> {
                Observable.timer(1, SECONDS)
            }

            else -> {
                Observable.error<Any>(this)
            }
        }
    }

    // Waits until this stream goes live, then fetches its url.
    private fun checkStreamingOnce(): Single<State> {
        // Subscribes to the shared stream only when the load flow reaches it, so it reacts to
        // states emitted from then on. take(1) stops listening after the first LIVE state.
        // firstOrError fails if the stream completes before any LIVE state.
        return sharedStreamState
            .doOnNext { Timber.d("remote $it") }
            .filter { it.status == LIVE }
            .flatMapMaybe { streamState ->
                Maybe.fromCallable<Long> { streamState.streamId }
            }
            .take(1)
            .firstOrError()
            .flatMap { streamId ->
                fetchStreamUrl(streamId)
            }
    }

    // doOnSubscribe runs on each subscription, so a retried fetch logs its start again.
    private fun fetchStreamUrlState(streamId: Long): Single<State> {
        return fetchLiveStreamUrl.fetchBroadcast(streamId)
            .doOnSubscribe { disposable ->
                logFetchStart(streamId, disposable)
            }
            .map {
                State.Initialized.StreamReady(it)
            }
    }

    private fun logFetchStart(
        streamId: Long,
        disposable: Disposable,
    ) {
        Timber.d("Fetching stream url for streamId=$streamId")
    }

    private fun logFetchedUrl(
        streamId: Long,
        state: State,
    ) {
        Timber.d("Fetched stream url for streamId=$streamId url=$state")
    }

    // On failure the fetch is tried once more through retryOnNotFoundOrError. That second attempt
    // is not wrapped again, so a second 404 goes up to load's retryWhen, which waits a second and
    // restarts the whole flow. doOnSuccess sits after the recovery, so it logs whichever attempt
    // succeeds.
    private fun fetchStreamUrl(streamId: Long): Single<State> {
        return fetchStreamUrlState(streamId)
            .onErrorResumeNext(
                Function { throwable ->
                    Timber.w(throwable, "Received error while fetching live stream url")
                    retryOnNotFoundOrError(throwable, streamId)
                },
            )
            .doOnSuccess { state ->
                logFetchedUrl(streamId, state)
            }
    }

    // On 404 the owned subscriptions are restored before the url is fetched again.
    private fun retryOnNotFoundOrError(
        e: Throwable,
        streamId: Long,
    ): Single<State> {
        // Only HTTP errors can lead to a second fetch; other errors are passed on unchanged.
        return if (e !is HttpException) {
            Single.error(e)
        } else {
            when (e.code()) {
                404 -> {
                    // andThen subscribes to the fetch only after the restore completes. If the
                    // restore fails, the fetch is skipped and the restore error is passed on.
                    restoreOwnedSubscriptions()
                        .andThen(fetchStreamUrlState(streamId))
                }

                else -> {
                    Single.error(e)
                }
            }
        }
    }

    // Disposing the previous timer restarts the countdown on each call. If LIVE arrives every 20
    // seconds, the timer never fires. Sixty seconds after the last LIVE, a state still LIVE or
    // STANDBY is ended with OFF.
    private fun scheduleStreamStop() {
        stopTimer.dispose()
        stopTimer =
            Single.timer(STOP_DELAY_SECONDS, SECONDS)
                .subscribeBy(
                    onError = { Timber.e("Failed to stop stream", arrayOf<Any>(), it) },
                    onSuccess = {
                        when (currentStreamState.status) {
                            LIVE, STANDBY -> notifyStreamFinished()
                            else -> Timber.d("Stream already finished")
                        }
                    },
                )
    }

    companion object {
        private const val STOP_DELAY_SECONDS = 60L
        /**
         * Key under which the stream id is read, as a String, from SavedStateHandle.
         */
        const val ARG_ID = "ARG_ID"
    }

    fun notifyStreamFinished() {
        Timber.d("Notifying stream finish")
        // The OFF state flows through the shared stream, so it updates currentStreamState and,
        // while StreamReady is showing, reaches the else branch of handleStreamStatus and the
        // player update.
        streamStateRelay.accept(LiveStreamState(OFF))
    }

    private fun onStreamStateChanged(state: LiveStreamState) {
        Timber.d("onStreamStateChanged($state)")
        // Nothing changes until some player state has been set; after that the current player
        // state is mapped by updateForStatus and passed through the same rules as outside calls.
        recomputePlayerState(
            (playerStateData.value ?: return).updateForStatus(state.status),
        )
    }

    private fun handleStreamStatus(state: LiveStreamState) {
        when (state.status) {
            LIVE -> {
                scheduleStreamStop()
            }

            STANDBY -> {
                // The timer is cancelled before OFF is pushed, so it cannot fire later for a
                // stream that has already finished.
                stopTimer.dispose()
                notifyStreamFinished()
            }

            else -> {
                Timber.d("scheduleLiveStreamStopEvent($state)")
            }
        }
    }

    // Posts next only if it differs from the current value, with two exceptions: some errors
    // survive buffering, and an error after Finish stays Finish.
    fun recomputePlayerState(next: LiveStreamPlayerState) {
        val previous = playerStateData.value
        Timber.d("recomputeLiveStreamPlayerState($previous -> $next)")
        if (previous == next) {
            return
        }

        var nextState: LiveStreamPlayerState? = next
        when (next) {
            Standby,
            Finish,
            Stream, -> Unit

            // For example, previous Error(UserConnectivity) followed by next Buffering keeps the
            // Error, while an Error with any other playerError gives way to Buffering.
            Buffering -> {
                val currentPlayerState = previous
                val currentPlayerError = (currentPlayerState as? Error)?.playerError

                // Connectivity and stream errors stay visible while buffering
                nextState =
                    when (currentPlayerError) {
                        UserConnectivity,
                        StreamError,
                        -> currentPlayerState

                        else -> next
                    }
            }

            is Error ->
                when (previous) {
                    // A finished stream stays Finish even when an error is reported afterwards.
                    Finish -> {
                        nextState = Finish
                    }

                    else -> Unit
                }
        }

        nextState?.let { state ->
            Timber.d("setting new state to player from $previous -> $state")
            // postValue can be called from any thread but delivers later on the main thread, so a
            // value read from playerStateData.value just after this call may still be the previous
            // one.
            playerStateData.postValue(state)
        }
    }

    fun isStreamOff(): Boolean = currentStreamState.status == OFF

    // For example, "42" gives 42. A missing or non-numeric id gives 0.
    fun getStreamId(): Long = savedState.get<String>(ARG_ID)?.toLongOrNull() ?: 0L

    private fun preparingStreamState(livestream: Configuration.Livestream): State =
        State.Initialized.PreparingStream(
            message = livestream.holdingMessage ?: application.getString(R.string.live_stream_preparing),
        )

    // stopTimer and loadDisposable are not in disposables, so they are disposed separately.
    public override fun onCleared() {
        disposables.clear()
        stopTimer.dispose()
        loadDisposable.dispose()
    }

    fun load() {
        // Disposing first means repeated calls, such as the retry action in State.Error, never
        // leave two load flows running.
        loadDisposable.dispose()
        // Work starts on the io scheduler and states are delivered with postValue. takeUntil sits
        // before retryWhen, so after BehindPaywall the flow completes and is not resubscribed.
        // Errors that retryWhen does not retry are posted as State.Error with load as its action.
        loadDisposable =
            createLoadFlow()
                .subscribeOn(Schedulers.io())
                .doOnNext { Timber.d("loadState() $it") }
                .takeUntil(Predicate { it is State.Initialized.BehindPaywall })
                .retryWhen(createRetryHandler())
                .subscribeBy(
                    onError = {
                        Timber.e("Failed to load live stream state", arrayOf<Any>(), it)
                        stateData.postValue(State.Error(it, ::load))
                    },
                    onNext = stateData::postValue,
                )
    }
}
