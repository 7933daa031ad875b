/*
 * Search body holding a list of filters, serialized under filters.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class MembersSearchParam(
    @SerializedName("filters") val filters: List<FilterParam>
)
