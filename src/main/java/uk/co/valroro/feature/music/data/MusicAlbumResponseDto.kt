/*
 * Wraps a single archive item read from the response's album field.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName

class MusicAlbumResponseDto(
    @SerializedName("album")
    val album: MusicArchiveItemDto? = null
)
