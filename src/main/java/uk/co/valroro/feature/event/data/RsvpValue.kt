/*
 * Gson matches these to the lowercase names in @SerializedName.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

enum class RsvpValue {
    @SerializedName("going") GOING,
    @SerializedName("interested") INTERESTED,
    @SerializedName("not_going") NOT_GOING
}
