/*
 * Provides ObserveAccount by wrapping NetworkObserveAccount in inMemoryCache, so that account
 * reads go through the cache. The same object also implements ObservableInMemoryCache, which lets
 * callers clear that cache.
 */
package uk.co.valroro.feature.account

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.feature.configuration.domain.inMemoryCache

@InstallIn(SingletonComponent::class)
@Module
class GetAccountModule {

    /**
     * The provider is unscoped, so each injection calls inMemoryCache again and gets its own
     * wrapper.
     */
    @Provides
    fun getAccount(
        actual: NetworkObserveAccount
    ): ObserveAccount = inMemoryCache(actual).let { cache ->
        object : ObserveAccount, ObservableInMemoryCache<Account> {
            override fun invoke(): Observable<Account> = cache()

            // Clears the same cache instance that invoke reads from.
            override fun clearCache() {
                clearInMemoryCache(cache)
            }
        }
    }
}
