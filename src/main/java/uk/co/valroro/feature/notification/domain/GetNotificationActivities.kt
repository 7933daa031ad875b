/*
 * Declares loading the notification activity list as a Single invoked like a function, and binds
 * it in the singleton Hilt component to NetworkGetNotificationActivities, so injecting the
 * interface supplies that class.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.feature.notification.data.NetworkGetNotificationActivities

interface GetNotificationActivities {

    operator fun invoke(): Single<List<NotificationActivity>>

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindGetNotificationActivities(
            network: NetworkGetNotificationActivities
        ): GetNotificationActivities
    }
}
