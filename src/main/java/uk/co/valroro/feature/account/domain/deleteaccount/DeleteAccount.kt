/*
 * Function type that takes a Boolean flag and emits one DeleteAccountResult.
 */
package uk.co.valroro.feature.account.domain.deleteaccount

import io.reactivex.Single

interface DeleteAccount : (Boolean) -> Single<DeleteAccountResult>
