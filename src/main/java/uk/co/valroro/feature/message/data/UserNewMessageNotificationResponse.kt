/*
 * Envelope of a pushed update: a type tag, plus the notification payload under the JSON key
 * object.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

internal class UserNewMessageNotificationResponse(
    @SerializedName("type")
    val type: String?,

    @SerializedName("object")
    val `object`: UserNewMessageNotification? = null
)
