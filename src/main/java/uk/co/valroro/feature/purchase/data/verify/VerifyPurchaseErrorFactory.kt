/*
 * Turns the JSON error body of a rejected verification request into a domain VerifyPurchaseError.
 * The body is parsed into RootDto, whose errors object carries purchase_id, subscription and
 * google fields, and the first matching check picks the error type; null means nothing known was
 * recognised, and the caller then keeps its original exception.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import java.io.Reader
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError

@Reusable
class VerifyPurchaseErrorFactory @Inject constructor() {

    private val gson = Gson()

    fun mapError(purchase: Purchase, responseReader: Reader, throwable: Throwable): Throwable? {
        // Gson returns null for an empty body, so every check below fails and null is returned.
        val rootDto: RootDto? = try {
            gson.fromJson(responseReader, RootDto::class.java)
        } catch (e: JsonParseException) {
            // Malformed JSON gives the same null result as an unrecognised body.
            return null
        }

        // The order of the checks matters. A body with both purchase_id "required" and a google
        // field maps to a missing purchase id.
        return when {
            rootDto?.error?.purchaseId == "exclusive" -> VerifyPurchaseError.exclusivePurchaseIdError(purchase, throwable)
            rootDto?.error?.purchaseId == "required" -> VerifyPurchaseError.missingPurchaseIdError(purchase, throwable)
            rootDto?.error?.subscription == "invalid" -> VerifyPurchaseError.unknownPurchaseIdError(purchase, throwable)
            rootDto?.error?.google != null -> VerifyPurchaseError.googleApiError(purchase, throwable)
            else -> null
        }
    }

    internal class RootDto(
        @SerializedName("errors")
        val error: Aggregated?
    ) {
        internal class Aggregated(
            @SerializedName("purchase_id")
            val purchaseId: String?,
            @SerializedName("subscription")
            val subscription: String?,
            @SerializedName("google")
            val google: String?
        )
    }
}
