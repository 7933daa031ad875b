/*
 * Defines a reactive contract for a PubNub-style client: callers subscribe to a list of channel
 * names and get one Observable of sealed events, each tagged with the channel it came from.
 * Companion extensions narrow that stream to one event subtype or subscribe to a single channel.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PubNubClient {

    /**
     * Subclasses override channelName so that data-class equality and toString include the
     * channel.
     */
    sealed class Event(open val channelName: ChannelName) {

        /**
         * @param channelName channel which caused message
         * @param value message content as phasable Json
         */
        data class Message(override val channelName: ChannelName, val value: JsonElement) : Event(channelName)

        data class Presence(
            override val channelName: ChannelName,
            val occupants: Set<String>
        ) : Event(channelName)

        data class Connected(override val channelName: ChannelName) :
            Event(channelName)

        data class Disconnected(override val channelName: ChannelName) : Event(channelName)
    }

    /**
     * A channel is either one of the fixed named objects or an arbitrary name wrapped in Value.
     */
    sealed interface ChannelName {
        object Control : ChannelName
        object ControlV2 : ChannelName
        data class Value(val name: String) : ChannelName

        object Livestream : ChannelName

        object Presence : ChannelName
    }

    fun subscribe(channels: List<ChannelName>): Observable<Event>

    fun <T : Any> setState(channelName: ChannelName, state: T): Completable

    /**
     * Gets presence information
     *
     * @param channels list of channels with which presence information are needed
     *
     * @return list of presence events
     */
    fun hereNow(channels: List<ChannelName>): Single<List<Event.Presence>>

    companion object {
        // Keeps only events whose runtime type is E and casts them, so onEvent<Event.Presence>()
        // yields a stream of Presence events only.
        inline fun <reified E : Event> Observable<Event>.onEvent(): Observable<E> =
            filter { event -> event is E }.cast(E::class.java)

        // Wraps the single channel in a one-element list and passes it to subscribe.
        fun PubNubClient.observeChannel(channel: ChannelName): Observable<Event> = subscribe(listOf(channel))
    }
}
