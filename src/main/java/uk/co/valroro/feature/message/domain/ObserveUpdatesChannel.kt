/*
 * Contract for a stream of raw PubNub message events, invoked as a function.
 */
package uk.co.valroro.feature.message.domain

import io.reactivex.Observable

import uk.co.valroro.lib.pubnub.PubNubClient

interface ObserveUpdatesChannel {
    operator fun invoke(): Observable<PubNubClient.Event.Message>
}
