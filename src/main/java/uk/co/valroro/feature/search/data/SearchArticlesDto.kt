/*
 * Holds one page of article search results as Gson fields: matching files and paging metadata,
 * each null when absent.
 */
package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.AssetDto
import uk.co.valroro.lib.pagination.data.MetaDto

class SearchArticlesDto(
    @SerializedName("files")
    val files: List<AssetDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
)
