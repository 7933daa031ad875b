/*
 * Provides the app-wide GetConfiguration by wrapping NetworkGetConfiguration in an in-memory
 * observable cache. The returned object also implements ObservableInMemoryCache, and its
 * invalidate delegates to invalidateCache on that same wrapper.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.configuration.domain.observableCacheInMemory

@Module
@InstallIn(SingletonComponent::class)
internal class ConfigurationModule {

    @Provides
    @Singleton
    fun provideConfiguration(actual: NetworkGetConfiguration): GetConfiguration {
        // This is built once per singleton provision, so every invoke and invalidate on the
        // returned object share this one cache.
        val cached = actual.observableCacheInMemory()
        return object : GetConfiguration, ObservableInMemoryCache<Configuration> {
            override fun invoke(): Observable<Configuration> = cached()

            override fun invalidate() {
                cached.invalidateCache()
            }
        }
    }
}
