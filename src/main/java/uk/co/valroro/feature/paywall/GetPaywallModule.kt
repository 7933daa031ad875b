/*
 * Supplies CachedGetPaywall wherever GetPaywall is injected across the app.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.paywall.data.CachedGetPaywall
import uk.co.valroro.feature.paywall.domain.GetPaywall

@Module
@InstallIn(SingletonComponent::class)
class GetPaywallModule {
    @Provides
    @Singleton
    fun provideGetPaywall(
        getPaywall: CachedGetPaywall
    ): GetPaywall {
        return getPaywall
    }
}
