/*
 * Declares resetting the unread activities counter as a Completable invoked like a function, and
 * binds it in the singleton Hilt component to NetworkResetUnreadActivitiesCounter for injection.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import uk.co.valroro.feature.notification.data.NetworkResetUnreadActivitiesCounter

interface ResetUnreadActivitiesCounter {

    operator fun invoke(): Completable

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindResetUnreadActivitiesCounter(
            network: NetworkResetUnreadActivitiesCounter
        ): ResetUnreadActivitiesCounter
    }
}
