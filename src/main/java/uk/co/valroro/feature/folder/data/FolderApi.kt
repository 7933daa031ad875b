/*
 * Declares the archive folder endpoints for Retrofit, each returning an RxJava Single with one
 * parsed response. First pages use fixed paths built from the folder id or tag. Next pages take a
 * full URL through @Url, and per_page is sent again on those.
 */
package uk.co.valroro.feature.folder.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FolderApi {

    @GET("/api/v1/archive_folders/{id}")
    fun getFolder(@Path("id") id: String): Single<FolderDtoResponse>

    @GET("/api/v1/archive_folders/tagged/{tag}")
    fun getTaggedFolder(@Path("tag") tag: String): Single<FolderDtoResponse>

    @GET("/api/v1/archive_folders/{id}/archive_folders")
    fun getFolders(@Path("id") id: String, @Query("per_page") limit: Int): Single<FoldersDtoResponse>

    @GET
    fun getNextFolders(@Url url: String, @Query("per_page") limit: Int): Single<FoldersDtoResponse>

    /**
     * Retrofit leaves out a null query value, so a null fileType sends no file_type parameter.
     */
    @GET("/api/v1/archive_folders/{id}/files")
    fun getFiles(
        @Path("id") id: String,
        @Query("per_page") limit: Int,
        @Query("file_type") fileType: String? = null,
    ): Single<AssetsDtoResponse>

    @GET
    fun getNextFiles(@Url url: String, @Query("per_page") limit: Int): Single<AssetsDtoResponse>
}
