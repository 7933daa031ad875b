/*
 * Deletion outcome: either the Ok singleton or an Error that wraps a DeleteAccountError.
 */
package uk.co.valroro.feature.account.domain.deleteaccount

sealed interface DeleteAccountResult {

    object Ok : DeleteAccountResult

    data class Error(val status: DeleteAccountError) : DeleteAccountResult
}
