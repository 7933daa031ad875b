/*
 * Parses the server's payment ticket response, whose fields are all nullable so Gson can leave any
 * of them absent, and turns it into a domain PaymentLock only when every field is present.
 */
package uk.co.valroro.feature.purchase.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.purchase.domain.PaymentLock

internal class PaymentTicketResponseDto(
    @SerializedName("payment_ticket") val ticket: Ticket? = null
) {

    /**
     * Throws IllegalArgumentException for the first missing field, checked in the order id,
     * deviceSummary, platform, createdAt; a null ticket fails on id.
     */
    fun toPaymentLock() = PaymentLock(
        id = ticket?.id ?: throw IllegalArgumentException("can not create lock without id"),
        deviceSummary = ticket?.deviceSummary ?: throw IllegalArgumentException("can not create lock without deviceSummary"),
        platform = ticket?.platform ?: throw IllegalArgumentException("can not create lock without platform"),
        createdAt = ticket?.createdAt ?: throw IllegalArgumentException("can not create lock without createdAt")
    )

    class Ticket(
        @SerializedName("id") val id: String? = null,
        @SerializedName("device_summary") val deviceSummary: String? = null,
        @SerializedName("platform") val platform: String? = null,
        @SerializedName("created_at") val createdAt: String? = null
    )
}
