/*
 * Request body for creating a payment ticket, serialized by Gson under the snake_case names shown.
 */
package uk.co.valroro.feature.purchase.data

import android.os.Build
import com.google.gson.annotations.SerializedName

internal class PaymentTicketDataDto(
    @SerializedName("device_summary")
    val deviceSummary: String,
    @SerializedName("platform")
    val platform: String
) {

    companion object {

        /**
         * Joins manufacturer and model with one space, and platform is always "Android".
         */
        fun createForDevice() = PaymentTicketDataDto(
            "${Build.MANUFACTURER} ${Build.MODEL}",
            "Android"
        )
    }
}
