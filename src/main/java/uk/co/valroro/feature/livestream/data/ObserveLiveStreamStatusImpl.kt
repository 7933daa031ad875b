/*
 * Turns PubNub control and presence channel messages into LiveStreamState values and replays the
 * latest one to observers through a BehaviorRelay. Construction seeds an OFF state and starts one
 * subscription: each configuration emission opens a channel subscription, each message is parsed,
 * its action is mapped to a status, and the result is pushed into the relay. An atomic flag keeps
 * a single subscription running; an error clears it so the next observe() call starts again. Hilt
 * binds this class as the singleton ObserveLiveStreamStatus.
 */
package uk.co.valroro.feature.livestream.data

import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pubnub.PubNubClient

internal class ObserveLiveStreamStatusImpl @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val getConfiguration: GetConfiguration,
    private val liveStreamMessageParser: LiveStreamMessageParser,
) : ObserveLiveStreamStatus {

    /**
     * A relay cannot emit errors, so a failed subscription never reaches observers; they simply
     * keep the last state.
     */
    private val stateRelay = BehaviorRelay.create<LiveStreamState>()
    /**
     * Set by compareAndSet when a subscription starts and cleared only by an error.
     */
    private val isObserving = AtomicReference(false)
    private var subscription: Disposable = Disposables.disposed()

    /**
     * Seeding before subscribing means a new observer receives OFF at once.
     */
    init {
        stateRelay.accept(LiveStreamState())
        observeLivestreamForever()
    }

    /**
     * Returns the relay itself, first restarting the subscription if an earlier one ended in
     * error.
     */
    override fun observe(): Observable<LiveStreamState> = stateRelay.also {
        if (!isObserving.get()) {
            observeLivestreamForever()
        }
    }

    private fun observeLivestreamForever() {
        // Only the caller that flips false to true continues, so concurrent calls cannot open two
        // subscriptions.
        if (!isObserving.compareAndSet(false, true)) return
        val channels = arrayListOf(PubNubClient.ChannelName.ControlV2, PubNubClient.ChannelName.Presence)
        // flatMap keeps earlier channel subscriptions alive when configuration emits again.
        subscription = getConfiguration()
            .flatMap { configuration ->
                observeChannels(channels, configuration)
            }
            .subscribeBy(
                onError = ::onStreamError,
                onNext = { state -> stateRelay.accept(state) }
            )
    }

    /**
     * Presence and other non-message events are filtered out before parsing.
     */
    private fun observeChannels(channels: List<PubNubClient.ChannelName>, configuration: Configuration)
            : Observable<LiveStreamState> =
        pubNubClient.subscribe(channels)
            .filter { event -> event is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .flatMapMaybe { event ->
                parseMessageMaybe(configuration, event)
            }

    // Completes empty when the message does not map to a live stream state.
    private fun parseMessageMaybe(configuration: Configuration, event: PubNubClient.Event.Message): Maybe<LiveStreamState> = Maybe
        .fromCallable {
            // An exception thrown here errors the Maybe, which ends the whole subscription and
            // reaches onStreamError.
            parseLiveStreamState(event, configuration)
        }

    private fun parseLiveStreamState(event: PubNubClient.Event.Message, configuration: Configuration): LiveStreamState? =
        event.handleMessage(configuration.livestreamingUrl)

    private fun onStreamError(error: Throwable) {
        resetObserving(error)
    }

    private fun resetObserving(error: Throwable) {
        // The subscription has already terminated, so clearing the flag is enough for observe() to
        // resubscribe.
        isObserving.set(false)
    }

    private fun PubNubClient.Event.Message.handleMessage(
        livestreamingUrl: String?
    ): LiveStreamState? {

        val receivedMessage = value
        Timber.tag("PubNub").d("pubnub message: channel:$channelName msg:$receivedMessage")

        // Messages the parser cannot read give null and are dropped.
        val messageDto = liveStreamMessageParser.parse(receivedMessage) ?: return null

        // For example, PREPARING_STREAM gives STANDBY and FINISHED_STREAM gives OFF; any unlisted
        // action gives null and is skipped.
        return when (messageDto.action) {
            ControlChannelActionDto.BEGIN_STREAM,
            ControlChannelActionDto.STREAMING,
            -> messageDto.buildState(LiveStreamStatus.LIVE, livestreamingUrl)

            ControlChannelActionDto.END_STREAM,
            ControlChannelActionDto.FINISHED_STREAM,
            -> messageDto.buildState(LiveStreamStatus.OFF, livestreamingUrl)

            ControlChannelActionDto.RESTARTED_STREAM,
            ControlChannelActionDto.PREPARING_STREAM,
            -> messageDto.buildState(LiveStreamStatus.STANDBY, livestreamingUrl)
            else -> null
        }
    }

    /**
     * The stream URL comes from configuration rather than the message, and eventId is turned into
     * a string.
     */
    private fun ControlChannelDto.buildState(
        status: LiveStreamStatus,
        livestreamingUrl: String?
    ): LiveStreamState = LiveStreamState(
        status = status,
        groupKey = groupId,
        streamId = streamId,
        streamUrl = livestreamingUrl,
        eventId = eventId?.toString()
    )

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    internal abstract class Module {

        @Singleton
        @Binds
        abstract fun bindLiveStreamStatus(impl: ObserveLiveStreamStatusImpl): ObserveLiveStreamStatus
    }

}
