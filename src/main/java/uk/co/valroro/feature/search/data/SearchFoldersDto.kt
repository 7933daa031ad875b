/*
 * Holds one page of folder search results as Gson fields: matching folders and paging metadata,
 * each null when absent.
 */
package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.lib.pagination.data.MetaDto

class SearchFoldersDto(
    @SerializedName("folders")
    val folders: List<FolderDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
)
