package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * A page of a folder's files with its pagination meta; either key may be absent.
 */
class AssetsDtoResponse(
    @SerializedName("files") val assets: List<AssetDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
