/*
 * Turns the raw message stream from the updates channel into a stream of UserNotifications values.
 * Each message is parsed as a JSON object with Gson, and only those whose "type" equals
 * "notification_counts" pass. The raw text of each passing message then goes to the mapper. A
 * nested Hilt module binds this class as the app-wide ObserveUserNotifications.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.Gson
import com.google.gson.JsonObject

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.account.domain.UserNotificationsMapper
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveUserNotificationsImpl @Inject constructor(
    private val observeUpdatesChannel: ObserveUpdatesChannel,
    private val userNotificationsMapper: UserNotificationsMapper,
    private val gson: Gson
) : ObserveUserNotifications {

    /**
     * The type check and the mapper each parse the same raw text. An exception thrown here inside
     * filter ends the Observable with an error.
     */
    private fun isNotificationCountsMessage(message: PubNubClient.Event.Message): Boolean {
        // Each message must be a JSON object; one without a "type" is not a count update.
        return gson.fromJson(message.value, JsonObject::class.java).get("type")?.asString ==
                "notification_counts"
    }

    private fun mapToUserNotifications(message: PubNubClient.Event.Message): UserNotifications {
        // The mapper gets the original JSON string, not the JsonObject built for the type check.
        return userNotificationsMapper.mapResponse(message.value)
    }

    // Only notification count updates from the updates channel are passed on.
    override fun invoke(): Observable<UserNotifications> =
        observeUpdatesChannel()
            .filter { isNotificationCountsMessage(it) }
            .map { mapToUserNotifications(it) }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        @Singleton
        abstract fun bindObserveUserNotifications(
            impl: ObserveUserNotificationsImpl
        ): ObserveUserNotifications
    }
}
