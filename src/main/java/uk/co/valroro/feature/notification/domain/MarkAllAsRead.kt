/*
 * Declares marking all activities as read as a Completable, passing the reset flag to
 * NetworkMarkAllAsRead, which Hilt binds in the singleton component.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import uk.co.valroro.feature.notification.data.NetworkMarkAllAsRead

interface MarkAllAsRead {

    fun markAll(reset: Boolean): Completable

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindMarkAllAsRead(
            network: NetworkMarkAllAsRead
        ): MarkAllAsRead
    }
}
