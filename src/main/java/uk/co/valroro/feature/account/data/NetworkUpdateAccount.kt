/*
 * Sends the request's display name and onboarding flag to the account API and maps the response's
 * user through AccountMapper into a domain Account; errors reach the subscriber unchanged.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Single
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UpdateAccount
import javax.inject.Inject

class NetworkUpdateAccount @Inject constructor(
    retrofit: Retrofit,
    private val accountMapper: AccountMapper
) : UpdateAccount {

    private val api = retrofit.create(AccountApi::class.java)

    override fun updateAccount(request: UpdateAccount.Request): Single<Account> =
        api.updateUserAccount(
            UpdateAccountRequestDto(
                request.displayName,
                request.onboardingCompleted
            )
        )
            .map { it.let(::toAccountDomain) }

    private fun toAccountDomain(it: AccountResponseDto): Account =
        accountMapper.toAccount(it.user)
}
