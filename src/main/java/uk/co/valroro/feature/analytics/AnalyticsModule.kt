/*
 * Supplies GetUserId for analytics by reading the account repository. The lambda maps the account
 * Single to its id, so each packet carries the current account's id.
 */
package uk.co.valroro.feature.analytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    fun provideGetUserId(accountRepository: AccountRepository): GetUserId = object : GetUserId {
        override fun invoke(): Single<String> = accountRepository.observeAccountSingle().map(Account::id)
    }
}
