package uk.co.valroro.feature.event.domain

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository

/**
 * Tells the event screens when a push notification about events arrives, so they reload their
 * RSVP state: each push gives true when it is an events link and false otherwise.
 */
class OnEventRsvpChanged @Inject constructor(
    private val repository: PushNotificationsRepository
) {
    fun observe(): Observable<Boolean> =
        repository.observePushNotifications()
            .map { arguments -> arguments.type == DeepLinkRequestType.EVENTS }
}
