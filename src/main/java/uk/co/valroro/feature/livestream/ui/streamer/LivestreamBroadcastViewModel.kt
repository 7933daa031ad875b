/*
 * Drives the streamer side of a livestream through idle, standby, ready, live and back to idle,
 * and posts the current phase to stateLiveData. enterStandby creates a stream and stores its Agora
 * connection values in the SavedStateHandle. prepareBroadcast turns those values into streamer
 * options, startBroadcast asks the backend to go live, and endLivestream stops the stream and
 * clears the stored values. beginStreamDisposable, heartbeatDisposable and standByDisposable hold
 * the begin messages and the repeating message loops, so each phase can cancel the work of the one
 * before it. Every control message is sent as a pair: a plain string on Control and a
 * ControlChannelDto on ControlV2.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName.Control
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName.ControlV2

/**
 * Needs GROUP_KEY_SAVED_STATE_KEY in its saved state, because stream creation and every ControlV2
 * payload read the group key.
 */
@HiltViewModel
class LivestreamBroadcastViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val pubNubClient: PubNubClient,
    private val observeAccountGroups: ObserveAccountGroups,
    private val createLiveStream: CreateLiveStream,
    private val stopLiveStream: StopLiveStream,
    private val updateLiveStreamStatus: UpdateLiveStreamStatus,
    private val streamGoLive: StreamGoLive
) : ViewModel() {

    /**
     * The last go-live request built by startBroadcast. runPendingAction replays it, and onCleared
     * resets it to a no-op so a late replay does nothing.
     */
    private var pendingAction: () -> Unit = {}

    fun getEventKey(): String? = savedStateHandle[EVENT_KEY_SAVED_STATE_KEY]

    /**
     * A direct call throws to its caller. Inside a map lambda, as in loadGroupIds, Rx turns the
     * exception into an error that gets logged.
     */
    fun getGroupKey(): String = savedStateHandle.get<String>(GROUP_KEY_SAVED_STATE_KEY)
        ?: throw IllegalArgumentException("can not live stream without a group key")

    /**
     * Uses the same key as the private livestreamId property, so observers of this LiveData see
     * every store and every clear of the stream id.
     */
    val livestreamIdLiveData: MutableLiveData<Long?> =
        savedStateHandle.getLiveData<Long?>(LIVESTREAM_ID_SAVED_STATE_KEY)

    /**
     * Holds the ViewModel's long-lived work and is cleared in onCleared. The end and stop work
     * goes to streamDisposables instead.
     */
    private val subscriptions = CompositeDisposable()


    /**
     * Starts out disposed, so the dispose() before the first reassignment does nothing.
     */
    private var beginStreamDisposable: Disposable = Disposables.disposed()

    /**
     * Holds the preparing loop from sendPreparingStream.
     */
    private var heartbeatDisposable: Disposable = Disposables.disposed()

    /**
     * Holds the streaming heartbeat from startHeartbeat. endLivestream and onCleared dispose it.
     */
    private var standByDisposable: Disposable = Disposables.disposed()


    /**
     * Null means there is no state to show. The onConsumed callback of each StreamError posts null
     * here.
     */
    val stateLiveData = MutableLiveData<State?>()
    /**
     * Receives the name of the group whose id equals the group key, or an empty string when the
     * first page of account groups has no such group.
     */
    val messageLiveData = MutableLiveData<String>()

    /**
     * Set only by endLivestream, to the stored id it is ending. It becomes null when no stream was
     * stored.
     */
    var currentLivestreamId: Long? = null
        private set

    init {
        prepareIdleState()
        // Keeps a subscription to the Livestream channel for the life of the ViewModel. Failures
        // are logged, and the stream then completes.
        pubNubClient.subscribe(listOf(ChannelName.Livestream))
            .ignoreElements()
            .doOnError { error ->
                Timber.e(error, "Error subscribing to livestream channel")
            }
            .onErrorComplete()
            .subscribeBy(onError = { error ->
                Timber.e(error, "Error subscribing to livestream channel")
            })
            .addTo(subscriptions)
    }


    fun enterStandby() {
        // The stream that this screen stored before and did not stop, or 0 when there is none.
        val previousStreamId = livestreamId ?: 0
        // setStreamInfo receives each new stream's values. A failure in creation, in the stop of
        // the previous stream or in the standby call reaches onCreateStreamError.
        createLiveStream.createLiveStream(getGroupKey())
            .doOnSuccess(::setStreamInfo)
            .flatMapCompletable { stream ->
                createStandbyCompletable(stream, previousStreamId)
            }
            .subscribeBy(onError = { throwable ->
                onCreateStreamError(throwable)
            })
            .addTo(subscriptions)
    }

    /**
     * The local broadcastId holds applicationId. channelName holds the stored broadcastId, which
     * is the channel name from setStreamInfo or the id later stored by startBroadcast.
     */
    fun prepareBroadcast() {
        val broadcastId = applicationId
        val channelName = this.broadcastId
        val broadcastToken = this.broadcastToken
        val userId = this.userId
        val livestreamId = this.livestreamId

        // A StreamError is posted instead when any of the five values is missing. This happens
        // before enterStandby has stored a stream, or after stopStreamWithId has cleared the
        // values.
        if (broadcastId == null || channelName == null || broadcastToken == null || userId == null ||
            livestreamId == null
        ) {
            stateLiveData.postValue(
                State.StreamError(
                    IllegalStateException("Application ID, broadcast ID, or broadcast token is null or blank"),
                    onConsumed = { stateLiveData.postValue(null) }
                )
            )
            return
        }

        stateLiveData.postValue(
            State.BroadcastReady(
                Streamer.Options.Agora(
                    streamId = livestreamId,
                    appId = broadcastId,
                    token = broadcastToken,
                    channelName = channelName,
                    uid = userId
                )
            )
        )
    }

    fun endLivestream() {
        val channelName = broadcastId
        // currentLivestreamId is recorded before the null check, so an end with no stored stream
        // leaves it null.
        val livestreamId = this.livestreamId.also { currentLivestreamId = it }

        if (livestreamId == null) {
            return
        }

        // Both loops are disposed first, so neither publishes again once the stream is ending.
        heartbeatDisposable.dispose()
        standByDisposable.dispose()

        // EndStream is sent only when a channel name is stored. FinishedStream is sent in every
        // case.
        if (channelName != null) {
            sendEndStream(livestreamId)
        }
        sendFinishedStream(livestreamId)
        stopStreamWithId(livestreamId)
    }

    private fun sendEndStream(livestreamId: Long) {
        publishToChannel(Control, END_STREAM_MESSAGE)
            .mergeWith(
                publishToChannel(
                    ControlV2, ControlChannelDto.endStream(getGroupKey(), livestreamId, getEventKey())
                )
            )
            .subscribeBy(onError = { error ->
                Timber.e(error, "Failed to publish end stream message")
            })
            .addTo(streamDisposables)
    }

    private fun sendFinishedStream(livestreamId: Long) {
        publishToChannel(Control, FINISHED_STREAMING_MESSAGE)
            .mergeWith(
                publishToChannel(
                    ControlV2, ControlChannelDto.finishedStream(getGroupKey(), livestreamId, getEventKey())
                )
            )
            .subscribeBy(onError = { error ->
                Timber.e(error, "Failed to publish finish stream message")
            })
            .addTo(streamDisposables)
    }

    /**
     * The stored values are cleared and Idle restored only when the stop succeeds, on the main
     * thread. On failure the values remain, so a later endLivestream tries the same id again.
     */
    private fun stopStreamWithId(streamId: Long) {
        stopLiveStream.stopStream(streamId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    applicationId = null
                    broadcastId = null
                    broadcastToken = null
                    livestreamId = null
                    userId = null
                    prepareIdleState()
                },
                onError = { error ->
                    Timber.e(error, "Error stopping live stream")
                }
            ).addTo(streamDisposables)
    }

    /**
     * The order is fixed: stop this screen's previous stream, set standby, start
     * the preparing messages, then run the countdown. If either call fails, the countdown never
     * starts and the error reaches onCreateStreamError.
     */
    private fun createStandbyCompletable(livestream: Livestream, previousStreamId: Long): Completable = Observable
        .interval(1, SECONDS)
        .take(COUNTDOWN_SECONDS)
        .map { it + 1 }
        .mergeWith(Observable.just(0L))
        .doOnNext { tick ->
            updateStandByState(tick)
        }
        .ignoreElements()
        .let { countdown ->
            stopLiveStream.stopStream(previousStreamId)
                .andThen(updateLiveStreamStatus
                    .setStandby(livestream.streamId)
                    .doOnComplete {
                        // The preparing loop starts only after the backend accepts standby. It
                        // keeps running after the countdown until startLiveHeartbeat or
                        // endLivestream disposes it.
                        sendPreparingStream(livestream.streamId)
                    }
                )
                .andThen(countdown)
        }

    /**
     * Publishes the preparing pair once at once, then every delaySeconds, that is at 0, 5, 10 s
     * and so on.
     */
    private fun sendPreparingStream(streamId: Long) {
        val preparingCompletable = publishToChannel(Control, PREPARING_STREAM_MESSAGE)
            .mergeWith(
                publishToChannel(
                    ControlV2,
                    ControlChannelDto.preparingStream(getGroupKey(), streamId, getEventKey())
                )
            )

        // flatMapCompletable lets a slow publish overlap the next one rather than dropping it.
        val heartbeatCompletable = Observable.interval(delaySeconds, SECONDS)
            .flatMapCompletable {
                preparingCompletable
            }

        // Disposing first keeps only one preparing loop alive if standby is entered again.
        heartbeatDisposable.dispose()
        // This loop is not added to subscriptions, so only the explicit dispose calls stop it.
        heartbeatDisposable = preparingCompletable
            .andThen(heartbeatCompletable)
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Error during heartbeat")
                }
            )
    }

    /**
     * Uses the same error shape as prepareBroadcast, and onConsumed clears the state back to null.
     */
    private fun onCreateStreamError(throwable: Throwable) {
        Timber.e(throwable, "Error creating live stream")
        stateLiveData.postValue(
            State.StreamError(
                throwable,
                onConsumed = { stateLiveData.postValue(null) }
            )
        )
    }

    /**
     * The stream id is read inside the closure, so a replay through runPendingAction uses whatever
     * id is stored at that moment.
     */
    fun startBroadcast(broadCastId: String, orientation: LiveStreamOrientation) {
        pendingAction = {
            val streamId = livestreamId
            if (streamId == null) {
                stateLiveData.postValue(
                    State.StreamError(
                        IllegalStateException("Stream ID is null or blank"),
                        onConsumed = { stateLiveData.postValue(null) }
                    )
                )
            } else {
                val goLiveStream = streamGoLive.goLive(
                    StreamGoLive.Params(
                        streamId = streamId,
                        pushEnabled = true,
                        broadcastId = broadCastId,
                        orientation = orientation
                    )
                )

                // Posted before the request runs, so the screen stays pending until Live or a
                // StreamError arrives.
                stateLiveData.postValue(State.PendingGoLive)

                // Stores the given id as broadcastId on the main thread before goLiveStream is
                // subscribed. prepareBroadcast and endLivestream later use it as the channel name.
                Completable.fromCallable {
                    broadcastId = broadCastId
                    broadCastId
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .andThen(goLiveStream)
                    .subscribeBy(
                        onComplete = {
                            startLiveHeartbeat(streamId)
                            stateLiveData.postValue(State.Live)
                        },
                        onError = { error ->
                            onGoLiveError(error)
                        }
                    )
                    .addTo(subscriptions)
            }
        }
        pendingAction()
    }

    /**
     * Covers failures of the store step or of the go-live request.
     */
    private fun onGoLiveError(throwable: Throwable) {
        Timber.e(throwable, "Error going live")
        stateLiveData.postValue(
            State.StreamError(
                throwable = throwable,
                onConsumed = { stateLiveData.postValue(null) }
            )
        )
    }

    /**
     * Replays the last startBroadcast request, including its null-id check. Before any
     * startBroadcast call, or after onCleared, it does nothing.
     */
    fun runPendingAction() {
        pendingAction()
    }

    private fun restartHeartbeatInternal() {
        startHeartbeat()
    }

    /**
     * Ticks arrive as 0 at once and then 1 to 5 one second apart, so the posted seconds run 5, 4,
     * 3, 2, 1, 0.
     */
    private fun updateStandByState(secondsElapsed: Long) {
        stateLiveData.postValue(
            State.StandBy((COUNTDOWN_SECONDS - secondsElapsed).toInt())
        )
    }

    /**
     * Ends the preparing loop, then sends BeginStreaming on both channels. The streaming heartbeat
     * starts only after both complete. Because publishToChannel completes on failure, the
     * heartbeat starts even if a begin message fails.
     */
    private fun startLiveHeartbeat(streamId: Long) {
        heartbeatDisposable.dispose()
        beginStreamDisposable.dispose()
        beginStreamDisposable = publishToChannel(Control, BEGIN_STREAMING_MESSAGE)
            .mergeWith(
                publishToChannel(
                    ControlV2, ControlChannelDto.beginStream(getGroupKey(), streamId, getEventKey())
                )
            )
            .subscribeBy(
                onComplete = {
                    restartHeartbeatInternal()
                },
                onError = { error ->
                    Timber.e(error, "Error during delayed begin streaming")
                }
            )
    }

    /**
     * The getter reads the SavedStateHandle on every access, so the value survives process
     * recreation. The setter writes the handle as well as the field.
     */
    private var userId: Int? = null
        get() = savedStateHandle[USER_ID_SAVED_STATE_KEY]
        set(value) {
            field = value
            savedStateHandle[USER_ID_SAVED_STATE_KEY] = value
        }

    private var applicationId: String? = null
        get() = savedStateHandle[APPLICATION_ID_SAVED_STATE_KEY]
        set(value) {
            field = value
            savedStateHandle[APPLICATION_ID_SAVED_STATE_KEY] = value
        }

    private var broadcastId: String? = null
        get() = savedStateHandle[BROADCAST_ID_SAVED_STATE_KEY]
        set(value) {
            field = value
            savedStateHandle[BROADCAST_ID_SAVED_STATE_KEY] = value
        }

    private var broadcastToken: String? = null
        get() = savedStateHandle[BROADCAST_TOKEN_KEY_SAVED_STATE_KEY]
        set(value) {
            field = value
            savedStateHandle[BROADCAST_TOKEN_KEY_SAVED_STATE_KEY] = value
        }

    /**
     * Shares its key with livestreamIdLiveData.
     */
    private var livestreamId: Long? = null
        get() = savedStateHandle[LIVESTREAM_ID_SAVED_STATE_KEY]
        set(value) {
            field = value
            savedStateHandle[LIVESTREAM_ID_SAVED_STATE_KEY] = value
        }

    /**
     * Runs at creation and after every successful stop. The group name is fetched separately from
     * the Idle post.
     */
    private fun prepareIdleState() {
        stateLiveData.postValue(State.Idle)
        loadGroupIds()
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Error getting account groups")
                },
                onSuccess = messageLiveData::postValue
            )
            .addTo(subscriptions)
    }

    /**
     * The writes run as main-thread work inside a Completable, so they may happen after this call
     * returns. Only the Agora case stores values; any other Livestream leaves them unchanged.
     */
    private fun setStreamInfo(livestream: Livestream) {
        Completable.fromCallable {
            when (livestream) {
                is Livestream.Agora -> {
                    applicationId = livestream.applicationId
                    broadcastId = livestream.channelName
                    broadcastToken = livestream.token
                    livestreamId = livestream.streamId
                    userId = livestream.uid
                }
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error ->
                Timber.e(error, "Error setting stream info")
            })
            .addTo(subscriptions)
    }


    /**
     * Only the first emitted Page is searched. A source that completes without emitting becomes an
     * error through firstOrError.
     */
    private fun loadGroupIds(): Single<String> = observeAccountGroups.invoke()
        .take(1)
        .firstOrError()
        .map { groupPage ->
            Optional.ofNullable(groupPage.findGroupById())
        }
        .map { maybeGroup ->
            maybeGroup.map { group -> group.name }.orElseGet { "" }
        }

    /**
     * startHeartbeat passes a running count here, which is appended to the Control string. The
     * ControlV2 payload reads livestreamId at each call, so it is null once the stored values are
     * cleared.
     */
    private fun createHeartbeatCompletable(delay: Long): Completable =
        publishToChannel(Control, "$STREAMING_MESSAGE_PREFIX$delay")
            .mergeWith(
                publishToChannel(
                    ControlV2, ControlChannelDto.streaming(getGroupKey(), livestreamId, getEventKey())
                )
            )

    /**
     * Returns null when no group on this page has an id equal to getGroupKey().
     */
    private fun Page<Group>.findGroupById(): Group? = data.find { group ->
        group.id == getGroupKey()
    }

    /**
     * Sends "Streaming|0" at once, then "Streaming|1" at 5 s, "Streaming|2" at 10 s and so on.
     * switchMapCompletable drops a publish still in flight when the next tick arrives. Each tick's
     * errors are swallowed, so the loop keeps going.
     */
    private fun startHeartbeat() {
        standByDisposable = createHeartbeatCompletable(0L)
            .andThen(
                Observable.interval(delaySeconds, SECONDS)
                    .switchMapCompletable { interval ->
                        createHeartbeatCompletable(interval + 1)
                            .onErrorComplete()
                    }
            )
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Error heartbeat streaming")
                }
            ).also {
                // Also kept in subscriptions, so onCleared's clear stops it too.
                it.addTo(subscriptions)
            }
    }

    /**
     * Publishes through setState on the given channel. A failure is logged and turned into
     * completion, so in a merged pair one failed channel does not cut off the other.
     */
    private fun publishToChannel(name: ChannelName, messageFormat: Any): Completable {
        return pubNubClient.setState(name, messageFormat)
            .doOnError { error ->
                Timber.e(error, "Failed to publish message to channel $name: $messageFormat")
            }
            .onErrorComplete()
            .doOnSubscribe {
                Timber.d("Publishing to channel $name: $messageFormat")
            }
    }

    /**
     * Order matters here. The loops stop first, and then endLivestream sends the end messages and
     * the stop request, which live in streamDisposables and so are not cancelled by the cleared
     * subscriptions.
     */
    override fun onCleared() {
        subscriptions.clear()
        beginStreamDisposable.dispose()
        heartbeatDisposable.dispose()
        standByDisposable.dispose()
        endLivestream()

        pendingAction = {}
    }

    /**
     * Reads the current value, which lags behind any state still queued by postValue.
     */
    val isLive: Boolean
        get() = stateLiveData.value is State.Live

    sealed interface State {

        data object Idle : State

        data object PendingGoLive : State

        data object Live : State

        data class BroadcastReady(val streamerOptions: Streamer.Options) : State

        data class StreamError(
            val throwable: Throwable,
            val onConsumed: () -> Unit
        ) : State {

            /**
             * Lazy, so the HTTP error body, which OkHttp lets be read only once, is read at most
             * once per StreamError.
             */
            private val errorMessage: String by lazy {
                throwable.extractErrorBody()
            }

            /**
             * True only for HTTP 400 with a body that contains both "cloudrecording" and
             * "failed_to_start", matched case-sensitively. For any other code the && stops before
             * the body is read.
             */
            val isCloudRecordingFailure: Boolean
                get() = (throwable as? HttpException)?.code() == 400 &&
                    errorMessage.contains("cloudrecording", ignoreCase = false) &&
                    errorMessage.contains("failed_to_start", ignoreCase = false)

            companion object {
                // Returns an empty string for non-HTTP errors or for a response without an error
                // body.
                private fun Throwable.extractErrorBody(): String {
                    return (this as? HttpException)?.response()?.errorBody()?.string().orEmpty()
                }
            }
        }

        /**
         * Remaining countdown seconds, from COUNTDOWN_SECONDS down to 0.
         */
        data class StandBy(val seconds: Int) : State
    }

    companion object {
        /**
         * These three keys are public, so code outside this class can place their values in the
         * saved state.
         */
        const val GROUP_KEY_SAVED_STATE_KEY = "group_key_param"
        const val EVENT_KEY_SAVED_STATE_KEY = "event_key_param"
        const val LIVESTREAM_ID_SAVED_STATE_KEY = "livestream_id"
        private const val APPLICATION_ID_SAVED_STATE_KEY = "application_id"
        private const val BROADCAST_ID_SAVED_STATE_KEY = "broadcast_id"
        private const val BROADCAST_TOKEN_KEY_SAVED_STATE_KEY = "broadcast_token"
        private const val USER_ID_SAVED_STATE_KEY = "user_id"

        /**
         * The period of both the preparing loop and the streaming heartbeat.
         */
        private const val delaySeconds = 5L
        private const val STREAMING_MESSAGE_PREFIX = "Streaming|"
        private const val BEGIN_STREAMING_MESSAGE = "BeginStreaming"
        private const val FINISHED_STREAMING_MESSAGE = "FinishedStreaming"
        private const val END_STREAM_MESSAGE = "EndStream"
        /**
         * Lives in the companion object, so it is shared by all instances and never cleared by
         * onCleared.
         */
        private val streamDisposables = CompositeDisposable()
        private const val PREPARING_STREAM_MESSAGE = "PreparingStream"
        /**
         * Serves as both the number of countdown ticks and the starting value of StandBy.
         */
        private const val COUNTDOWN_SECONDS = 5L
    }
}
