/*
 * Wraps a PubNub client in RxJava streams for three operations: live channel events, publishing a
 * message to one channel, and a one-shot occupancy query. Each public method first obtains a
 * PubNubContext from the injected factory. That context supplies the PubNub instance and maps
 * ChannelName values to and from raw channel strings. Streaming registers a SubscribeCallback that
 * turns SDK callbacks into PubNubClient.Event values pushed through a relay. Publishing and
 * hereNow each wrap a single async SDK call and cancel it when the Rx subscriber disposes.
 */
package uk.co.valroro.lib.pubnub

import com.jakewharton.rxrelay2.PublishRelay
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds no state beyond contextFactory; every call builds its own context lookup, listener and
 * relay.
 */
class PubNubClientImpl @Inject constructor(
    private val contextFactory: PubNubContext.Factory
) : PubNubClient {

    /**
     * Nothing happens until the result is subscribed; the PubNub channel subscription is opened on
     * subscribe and closed on dispose, as set up in subscribeToChannels.
     */
    override fun subscribe(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> =
        contextFactory.getPubNubContext().flatMapObservable { context -> subscribeToChannels(channelList, context) }

    /**
     * Uses the per-user context, not the plain one. If the channel resolves to null or a blank
     * string, resolveChannel yields an empty Maybe, and the Completable then completes without
     * publishing anything.
     */
    override fun <T : Any> setState(channel: PubNubClient.ChannelName, message: T): Completable =
        contextFactory.getPubNubContextForUser().flatMap { context -> resolveChannel(channel, context) }
            .flatMapCompletable { publishWithContext(message, it) }

    /**
     * Emits one Presence per distinct resolved channel, holding the full occupant set at query
     * time. The Presence events from subscribe carry at most one uuid each.
     */
    override fun hereNow(channelList: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>> =
        contextFactory.getPubNubContext().flatMapSingle { context -> hereNowSingle(channelList, context) }

    // ///////////////////
    // Lower level details

    /**
     * Creates an observable that subscribes to channels for streaming events from PubNub.
     * Events are broadcast through a PublishRelay, a hot PublishSubject-like source that never calls onError.
     */
    private fun subscribeToChannels(
        channelNames: List<PubNubClient.ChannelName>,
        context: PubNubContext
    ): ObservableSource<PubNubClient.Event> {
        // Keyed by the resolved raw name because SDK callbacks report raw strings, which must be
        // mapped back to the caller's ChannelName. If two names resolve to the same string,
        // associateBy keeps the later one, so only that name appears in events.
        val channelMappings =
            channelNames.associateBy { name -> context.resolveChannel(name) }

        // Created per call, so each subscription to the outer stream gets its own relay and
        // listener.
        val publishSubject = PublishRelay.create<PubNubClient.Event>()
        // Only message, presence and status produce events; every other callback is only logged.
        val listener = object : SubscribeCallback() {
            override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {
                Timber.v("channel $pnChannelMetadataResult")
            }

            override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {
                Timber.v("file $pnFileEventResult")
            }

            override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
                Timber.v("membership $pnMembershipResult")
            }

            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                Timber.v("message $pnMessageResult")
                // The channel is parsed from the raw name. Messages for channels outside
                // channelMappings belong to other subscriptions and are skipped.
                if (pnMessageResult.channel !in channelMappings) return
                val channel = context.parseChannel(pnMessageResult.channel)
                publishSubject.accept(PubNubClient.Event.Message(channel, pnMessageResult.message))
            }

            override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
                Timber.v("messageAction $pnMessageActionResult")
            }

            override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
                // Occupancy is only logged. The emitted Presence holds just this event's uuid, or
                // an empty set when the event carries none.
                val occupancy = pnPresenceEventResult.occupancy
                val rawChannel = pnPresenceEventResult.channel
                Timber.v("presence channel=$rawChannel occupancy=$occupancy")
                val channelName = channelMappings[rawChannel]
                if (channelName != null) {
                    val userUuid = pnPresenceEventResult.uuid
                    publishSubject.accept(
                        PubNubClient.Event.Presence(channelName, userUuid?.let { setOf(it) } ?: emptySet())
                    )
                }
            }

            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
                Timber.v("signal $pnSignalResult")
            }

            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                // One status can name several channels, and each mapped one gets its own event.
                // For example, a connect affecting "a" and "b", both mapped, yields two Connected
                // events. Categories other than connected and disconnected emit nothing.
                for (channel in pnStatus.affectedChannels) {
                    val channelName = channelMappings[channel] ?: continue
                    when (pnStatus.category) {
                        PNStatusCategory.PNConnectedCategory -> {
                            Timber.v("SUBSCRIBED to: $channel")
                            publishSubject.accept(PubNubClient.Event.Connected(channelName))
                        }
                        PNStatusCategory.PNDisconnectedCategory -> {
                            Timber.v("UNSUBSCRIBED from: $channel")
                            publishSubject.accept(PubNubClient.Event.Disconnected(channelName))
                        }
                        else -> {
                            Timber.v("UNSUPPORTED: $pnStatus")
                        }
                    }
                }
            }

            override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {
                Timber.v("uuid $pnUUIDMetadataResult")
            }
        }

        // Computed once so that subscribe and unsubscribe act on the same channel list.
        val resolvedChannels = channelMappings.keys.toList()
        val pubnub = context.pubNub

        return publishSubject
            .doOnNext({ event ->
                Timber.v("$pubnub event for ${channelNames} is $event")
            })
            .doOnSubscribe({ subscription ->
                Timber.v("$pubnub addListener for $channelNames")
                // The listener is added before subscribe executes, so the connect status for these
                // channels reaches it.
                pubnub.apply {
                    addListener(listener)
                    subscribe()
                        .channels(resolvedChannels)
                        .withPresence()
                        .execute()
                }
            })
            .doOnDispose {
                Timber.v("$pubnub removeListener from $channelNames")
                // Unsubscribes only this call's channels, then removes the listener; other
                // channels on the same PubNub instance stay subscribed.
                pubnub.apply {
                    unsubscribe()
                        .channels(resolvedChannels)
                        .execute()

                    removeListener(listener)
                }
            }
    }

    /**
     * Turns one publish call into a Completable: an SDK failure becomes onError and success
     * becomes onComplete. The publish response itself is discarded.
     */
    private fun <T : Any> publishWithContext(message: T, pair: Pair<PubNubContext, String>) =
        Completable.create({ emitter ->
            val (context, resolvedChannel) = pair

            val pubnub = context.pubNub
            val publishCall = pubnub.publish(message, resolvedChannel)
            // On dispose, the pending publish is cancelled.
            emitter.setCancellable {
                publishCall.silentCancel()
            }
            // The cancellable is registered before async starts, so a dispose that races the call
            // still cancels it.
            publishCall.async(
                { result ->
                    result.exceptionOrNull()?.let { e -> emitter.onError(e) }
                    result.onSuccess { emitter.onComplete() }
                }
            )
        })

    /**
     * Pairs the context with the raw name so the publish step needs no second lookup. A null or
     * blank name gives an empty Maybe instead of an error.
     */
    private fun resolveChannel(
        channel: PubNubClient.ChannelName,
        pubNubContext: PubNubContext
    ): Maybe<Pair<PubNubContext, String>> {
        val channelName = pubNubContext.resolveChannel(channel)
        return if (channelName != null && channelName.isNotBlank()) {
            Maybe.just(Pair(pubNubContext, channelName))
        } else {
            Timber.w("Failed to resolve name for channel: $channelName")
            Maybe.empty<Pair<PubNubContext, String>>()
        }
    }

    private fun hereNowSingle(
        channelNames: List<PubNubClient.ChannelName>,
        context: PubNubContext
    ): Single<List<PubNubClient.Event.Presence>> {
        // associateBy keeps first-seen key order, so the emitted list follows the order of
        // channelNames. A name whose resolved key repeats an earlier one replaces that earlier
        // name in place.
        val channelNameMapping = channelNames.associateBy { name -> context.resolveChannel(name) }

        return Single.create({ emitter ->
            val pubnub = context.pubNub
            val hereNowCall = pubnub.hereNow()
            emitter.setCancellable {
                Timber.v("hereNow cancelled for $channelNames")
                hereNowCall.silentCancel()
            }
            hereNowCall
                .channels(channelNameMapping.keys.toList())
                .async { result ->
                    Timber.v("hereNow outcome: $result for $channelNames")
                    result.exceptionOrNull()?.let { e -> emitter.onError(e) }
                    result.onSuccess { data ->
                        val events = ArrayList<PubNubClient.Event.Presence>(channelNameMapping.size)
                        // Every mapped channel gets an entry even when the response omits it. For
                        // example, with A→"a" and B→"b" and a response listing only "a" with u1
                        // and u2, the result is [Presence(A,{u1,u2}), Presence(B,{})].
                        for ((channelId, channelName) in channelNameMapping) {
                            val occupants = data.channels[channelId]?.occupants
                            events.add(
                                PubNubClient.Event.Presence(
                                    channelName,
                                    occupants?.map { it.uuid }?.toSet() ?: emptySet()
                                )
                            )
                        }
                        // Emitted only on success; on failure, onError above has already ended the
                        // Single.
                        emitter.onSuccess(events)
                    }
                }
        })
    }
}
