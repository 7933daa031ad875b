/*
 * Declares marking one activity as seen by its id as a Completable, and binds it in the singleton
 * Hilt component to NetworkMarkActivitySeen.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import uk.co.valroro.feature.notification.data.NetworkMarkActivitySeen

interface MarkActivitySeen {

    fun markSeen(activityId: String): Completable

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindMarkActivitySeen(
            network: NetworkMarkActivitySeen
        ): MarkActivitySeen
    }
}
