/*
 * Gives the singleton component an ObserveAccount built from the network implementation through
 * observableCacheInMemory. It also exposes invalidate through ObservableInMemoryCache.
 */
package uk.co.valroro.feature.account

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.configuration.domain.observableCacheInMemory

@InstallIn(SingletonComponent::class)
@Module
internal class ObserveAccountModule {
    @Provides
    @Reusable
    fun provideObserveAccount(actual: NetworkObserveAccount): ObserveAccount {
        // One cache wrapper is made per provided object and shared by both overrides below. invoke
        // returns its observable and invalidate passes it to invalidateCache.
        val cachedAccount = actual.observableCacheInMemory()
        return object : ObserveAccount, ObservableInMemoryCache<Account> {
            override fun invoke(): Observable<Account> {
                return cachedAccount()
            }

            override fun invalidate() {
                cachedAccount.invalidateCache()
            }
        }
    }
}
