/*
 * Holds the five nullable email flags of a DigestEmailRequest under snake_case JSON keys.
 * fromRequest copies them across one to one, and toHashMap turns the DTO into a key-to-flag map by
 * writing it to JSON and reading that back.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import uk.co.valroro.feature.account.domain.DigestEmailRequest

class DigestEmailRequestDto(
    @SerializedName("global_opt_in_asked")
    val globalOptInAsked: Boolean?,
    @SerializedName("global_opt_in_asked_modal")
    val globalOptInAskedModal: Boolean?,
    @SerializedName("global_opt_out")
    val globalOptOut: Boolean?,
    @SerializedName("global_opt_in")
    val globalOptIn: Boolean?,
    @SerializedName("digest_email")
    val digestEmail: Boolean?
) {

    companion object {

        fun fromRequest(request: DigestEmailRequest) = DigestEmailRequestDto(
            globalOptInAsked = request.globalOptInAsked,
            globalOptInAskedModal = request.globalOptInAskedModal,
            globalOptOut = request.globalOptOut,
            globalOptIn = request.globalOptIn,
            digestEmail = request.digestEmail
        )
    }

    fun toHashMap(): Map<String, Boolean> {
        // The TypeToken keeps the generic Map<String, Boolean> type, which fromJson needs to build
        // a typed map.
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val json = gson.toJson(this)
        return gson.fromJson(json, type)
    }
}
