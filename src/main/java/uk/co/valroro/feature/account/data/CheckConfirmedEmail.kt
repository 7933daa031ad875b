/*
 * Reports whether the repository's current account has a confirmed email, and treats a missing
 * account as unconfirmed.
 */
package uk.co.valroro.feature.account.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository

@Reusable
class CheckConfirmedEmail @Inject constructor(
    private val accountRepository: AccountRepository
) {

    fun isEmailConfirmed(): Boolean {
        return accountRepository.
            currentAccount?.emailConfirmed ?: false
    }
}
