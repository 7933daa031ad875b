/*
 * Hilt module that binds the ObserveStartup interface to NetworkGetStartup as one singleton, so
 * every injection point shares that instance.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.ObserveStartup

@Module
@InstallIn(SingletonComponent::class)
internal class StartupModule {

    @Provides
    @Singleton
    fun provideObserveStartup(actual: NetworkGetStartup): ObserveStartup = actual
}
