/*
 * Declares scheduling and cancelling of a background purchase-verification job, whose parameters
 * travel in Input. Input turns into WorkManager Data through toData and is rebuilt through
 * fromData. Its summary joins product id, type and uuid into a single identifier string.
 */
package uk.co.valroro.feature.purchase.domain.verify

import androidx.work.Data
import com.android.billingclient.api.BillingClient
import java.util.UUID

interface VerifyPurchaseJob {

    fun enqueue(input: Input)

    fun cancel(input: Input)

    /**
     * Unless uuid is given, each Input gets a new random one, so two inputs for the same product
     * are unequal and have different summaries.
     */
    data class Input(val productId: String,
                     val type: String,
                     val consumable: Boolean = false,
                     val uuid: String = UUID.randomUUID().toString()) {

        companion object {
            private const val KEY_UUID = "uuid"
            private const val KEY_PRODUCT_ID = "productId"
            private const val KEY_TYPE = "type"
            private const val KEY_CONSUMABLE = "consumable"

            /**
             * Returns null if any of the three string keys is missing. Consumable falls back to
             * false when it is absent or not a Boolean. Passing toData output back in rebuilds an
             * equal Input.
             */
            fun fromData(data: Data): Input? {
                val uuid = data.getString(KEY_UUID) ?: return null
                val productId = data.getString(KEY_PRODUCT_ID) ?: return null
                val type = data.getString(KEY_TYPE) ?: return null
                val consumable = data.keyValueMap[KEY_CONSUMABLE] as? Boolean ?: false
                return Input(productId, type, consumable, uuid)
            }

        }

        // Example: productId a, type b and uuid c give "a-b-c".
        val summary = "%s-%s-%s".format(productId, type, uuid)

        fun toData() : Data = Data.Builder()
            .putString(KEY_UUID, uuid)
            .putString(KEY_PRODUCT_ID, productId)
            .putString(KEY_TYPE, type)
            .putBoolean(KEY_CONSUMABLE, consumable)
            .build()

        // Leaves out uuid and shows type as SUBS, INAPP or unknown.
        override fun toString() = "Input(productId='$productId', " +
                "type='${type.openEnumaratedString()}', " +
                "consumable=$consumable)"

        private fun String.openEnumaratedString() : String =
            when(this) {
                BillingClient.SkuType.SUBS -> "SUBS"
                BillingClient.SkuType.INAPP -> "INAPP"
                else -> "unknown"

            }

    }
}
