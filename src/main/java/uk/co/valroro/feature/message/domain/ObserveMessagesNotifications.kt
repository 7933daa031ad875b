/*
 * Turns raw events from the updates channel into a stream of conversation messages. Each event's
 * JSON is parsed twice. It is first read as a JsonObject to keep only events whose type field
 * equals "message". It is then read as UserNewMessageNotificationResponse, and
 * ConversationMessageMapper maps its payload. flatMapMaybe lets an event without a payload produce
 * nothing while the stream carries on.
 */
package uk.co.valroro.feature.message.domain

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Maybe
import io.reactivex.Observable

import javax.inject.Inject

import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationMessageMapper
import uk.co.valroro.feature.message.data.UserNewMessageNotificationResponse
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveMessagesNotifications @Inject constructor(
    private val updatesChannel: ObserveUpdatesChannel,
    private val conversationMessageMapper: ConversationMessageMapper,
    private val gson: Gson
) {
    fun observeMessages(): Observable<ConversationMessage> {
        return updatesChannel()
            .filter(::isMessageType)
            .flatMapMaybe(::toMaybeSource)
    }

    private fun toMaybeSource(event: PubNubClient.Event.Message): Maybe<ConversationMessage> {
        // The payload is parsed eagerly; only the mapping is deferred
        val response = gson.fromJson(event.value, UserNewMessageNotificationResponse::class.java)
        // Maybe.fromCallable completes empty when the callable returns null, so a response with no
        // object emits no message.
        return Maybe.fromCallable<ConversationMessage> { extractMessage(response) }
    }

    private fun isMessageType(event: PubNubClient.Event.Message): Boolean {
        // When the type key is absent, get returns null and the safe call yields null, so the
        // comparison is false and the event is dropped.
        return gson
            .fromJson(event.value, JsonObject::class.java)
            .get("type")
            ?.asString == "message"
    }

    private fun extractMessage(response: UserNewMessageNotificationResponse): ConversationMessage? {
        return response.`object`?.let(conversationMessageMapper::toConversationMessage)
    }
}
