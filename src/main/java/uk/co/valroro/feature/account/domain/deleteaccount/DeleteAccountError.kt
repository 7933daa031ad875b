/*
 * Failure reasons carried by DeleteAccountResult.Error when account deletion does not succeed.
 */
package uk.co.valroro.feature.account.domain.deleteaccount

enum class DeleteAccountError {
    INVALID_TYPE, MISSING, NO_ERROR_BODY, UNKNOWN
}
