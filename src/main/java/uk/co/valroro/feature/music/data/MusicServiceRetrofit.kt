/*
 * Declares Retrofit endpoints for album lists filtered by album type, a single album by id, and an
 * album's tracks. Each call returns an RxJava Single of the parsed DTO.
 */
package uk.co.valroro.feature.music.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MusicServiceRetrofit {
    @GET("/api/v1/music_albums")
    fun getMusicAlbums(@Query("album_type") type: String): Single<MusicArchiveItemsDto>

    @GET("/api/v1/music_albums/{id} ")
    fun getMusicAlbum(@Path("id") id: Long?): Single<MusicAlbumResponseDto>

    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(
        @Path("music_album_id") musicAlbumId: String
    ): Single<MusicTracksDto>
}
