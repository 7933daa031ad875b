/*
 * Wraps a page of folders together with its pagination meta.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Either key may be absent and is then null.
 */
class FoldersDtoResponse(
    @SerializedName("folders") val folders: List<FolderDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
