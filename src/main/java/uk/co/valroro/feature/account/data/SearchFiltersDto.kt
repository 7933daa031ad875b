/*
 * Top-level JSON wrapper whose "filters" array is read as SearchFilterDto items.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class SearchFiltersDto(
    @SerializedName("filters")
    val filters: List<SearchFilterDto>,
)
