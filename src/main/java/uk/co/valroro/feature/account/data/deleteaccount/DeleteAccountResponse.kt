/*
 * Models the JSON error body returned by a rejected account deletion and reduces it to a single
 * DeleteAccountError.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError

data class DeleteAccountResponse(@SerializedName("errors") val errors: Errors? = null) {

    fun mapError(): DeleteAccountError {
        // Only the first delete_content entry is read, and a null anywhere along the path gives
        // NO_ERROR_BODY; for example {"errors":{"delete_content":[{"error":"missing"}]}} gives
        // MISSING.
        val error = errors?.deleteContent?.firstOrNull()?.error

        return when (error) {
            null -> DeleteAccountError.NO_ERROR_BODY
            "invalid_type" -> DeleteAccountError.INVALID_TYPE
            "missing" -> DeleteAccountError.MISSING
            else -> DeleteAccountError.UNKNOWN
        }
    }

    data class Errors(@SerializedName("delete_content") val deleteContent: List<Error>? = null) {

        data class Error(@SerializedName("error") val error: String? = null)
    }
}
