/*
 * Qualifier for a Boolean that says whether multi-tier mode is on; the nested module always
 * supplies true for the whole app.
 */
package uk.co.valroro.feature.paywall

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MultiTierMode {
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        @MultiTierMode
        fun isMultiTierMode(): Boolean = true
    }
}
