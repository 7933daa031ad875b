/*
 * Gson response body for an album's tracks; tracks stays null when absent.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName

class MusicTracksDto(
    @SerializedName("tracks")
    val tracks: List<MusicArchiveItemDto>? = null
)
