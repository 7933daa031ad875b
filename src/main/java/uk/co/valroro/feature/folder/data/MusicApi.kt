/*
 * Retrofit endpoint and Gson response classes for a music album's track list. Every field is
 * nullable with a null default, so missing JSON keys leave nulls rather than failing the parse.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.image.data.ImageDto

interface MusicApi {
    /**
     * The album id is substituted into the path, and the Single emits the parsed Data.
     */
    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(
        @Path("music_album_id") musicAlbumId: String,
    ): Single<Data>

    class Data(
        @SerializedName("tracks")
        val tracks: List<Track>? = null,
    ) {
        // Each property maps to the snake_case JSON key named in its SerializedName.
        class Track(
            @SerializedName("file")
            val file: File? = null,
            @SerializedName("file_type")
            val fileType: String? = null,
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("meta")
            val meta: Meta? = null,
            @SerializedName("name")
            val name: String? = null,
        ) {
            /**
             * The file id is an Int here, while the track id is a String.
             */
            class File(
                @SerializedName("file_url")
                val fileUrl: String? = null,
                @SerializedName("id")
                val id: Int? = null,
            )

            class Meta(
                @SerializedName("thumbnail")
                val thumbnail: ImageDto? = null,
            )
        }
    }
}
