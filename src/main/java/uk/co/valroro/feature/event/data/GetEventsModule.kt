/*
 * Hilt module that supplies NetworkGetEvents wherever GetEvents is injected in the singleton
 * component.
 */
package uk.co.valroro.feature.event.data

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.event.domain.GetEvents

@Module
@InstallIn(SingletonComponent::class)
abstract class GetEventsModule {

    @Binds
    @Reusable
    abstract fun bindGetEvents(impl: NetworkGetEvents): GetEvents
}
