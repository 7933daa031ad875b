/*
 * Gson model of one page of album entries with pagination metadata; either may be absent.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

class MusicArchiveItemsDto(

  @SerializedName("albums")
  val albums: List<MusicArchiveItemDto>? = null,

  @SerializedName("meta")
  val meta: MetaDto? = null
)
