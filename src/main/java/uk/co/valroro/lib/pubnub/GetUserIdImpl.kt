/*
 * Resolves the user id from the current account, and Hilt binds this implementation to GetUserId
 * in the singleton component.
 */
package uk.co.valroro.lib.pubnub

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository

class GetUserIdImpl @Inject constructor(
    private val accountRepository: AccountRepository
) : GetUserId {

    override fun invoke(): Single<String> {
        // fromCallable defers the lookup until subscription; with no account, each subscription
        // yields a new random UUID, so ids differ between calls.
        return Single.fromCallable { accountRepository.currentAccount?.id ?: UUID.randomUUID().toString() }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindUserId(impl: GetUserIdImpl): GetUserId
    }
}
