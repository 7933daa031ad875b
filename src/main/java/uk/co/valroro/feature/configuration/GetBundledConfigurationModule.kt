/*
 * Registers GetBundledConfigurationImpl as the GetBundledConfiguration in Hilt's singleton
 * component, so every injection shares one instance and its in-memory cached configuration.
 */
package uk.co.valroro.feature.configuration

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

@Module
@InstallIn(SingletonComponent::class)
internal abstract class GetBundledConfigurationModule {

    @Binds
    @Singleton
    abstract fun bindGetBundledConfiguration(impl: GetBundledConfigurationImpl): GetBundledConfiguration
}
