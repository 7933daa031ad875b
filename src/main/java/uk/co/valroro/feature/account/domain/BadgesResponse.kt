/*
 * Gson wrapper for the list of badges under the badges key.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class BadgesResponse(
    @SerializedName("badges")
    val badges: List<Badge>
)
