/*
 * Binds IsPremiumAppImpl to IsPremiumApp in the singleton component. @Reusable lets Dagger reuse
 * an instance where convenient, without guaranteeing that only one exists.
 */
package uk.co.valroro.feature.configuration

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl
import uk.co.valroro.feature.configuration.domain.IsPremiumApp

@Module
@InstallIn(SingletonComponent::class)
internal abstract class IsPremiumAppModule {
    @Binds
    @Reusable
    abstract fun bindIsPremiumApp(impl: IsPremiumAppImpl): IsPremiumApp
}
