/*
 * Reports whether the current account meets email verification, reading the account held by
 * AccountRepository.
 */
package uk.co.valroro.feature.account.data.email

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository

@Reusable
class CheckConfirmedEmail @Inject constructor(private val accountRepository: AccountRepository) {

    fun isEmailConfirmed(): Boolean {
        // When there is no current account, the result is false.
        return accountRepository.currentAccount?.isEmailVerificationSatisfied ?: false
    }
}
