/*
 * Updates the account from a Request and emits the resulting Account; both Request fields default
 * to null.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Single

interface UpdateAccount {

    fun updateAccount(request: Request): Single<Account>

    data class Request(
        val displayName: String? = null,
        val onboardingCompleted: Boolean? = null
    )
}
