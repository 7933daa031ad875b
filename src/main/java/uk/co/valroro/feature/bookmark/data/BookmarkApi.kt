/*
 * Retrofit interface for the bookmark endpoints. It adds a bookmark or deletes one by type and id,
 * checks which folders or posts are bookmarked, and lists bookmarks a page at a time. Results come
 * back as RxJava Completable or Single.
 */
package uk.co.valroro.feature.bookmark.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarkApi {

	@POST("/api/v2/account/bookmarks")
	fun addBookmark(@Body bookmark: Bookmark): Completable

	@DELETE("/api/v2/account/bookmarks/{type}/{id}")
	fun deleteBookmark(@Path("type") type: String, @Path("id") id: String): Completable

	/**
	 * Each id in the vararg is sent as its own repeated ids[] query parameter.
	 */
	@GET("/api/v1/archive_folders/bookmarks")
	fun getFolderBookmarked(@Query("ids[]") vararg ids: String): Single<Bookmarked>

	@GET("/api/v2/posts/bookmarks")
	fun getPostBookmarked(@Query("ids[]") vararg ids: String): Single<Bookmarked>

	@GET("api/v2/account/bookmarks")
	fun getBookmarks(
		@Query("per_page") perPage: Int,
		@Query("page") page: Int?,
		@Query("bookmarkable_type[]") vararg bookmarkableType: String,
	): Single<BookmarkListDto>

	class Bookmark(
		@SerializedName("bookmarkable_type") val type: String,
		@SerializedName("bookmarkable_id") val id: String
	)

	/**
	 * Elements are left untyped as Any, so callers can rely only on the list itself, such as
	 * whether it is present or empty.
	 */
	class Bookmarked(
		@SerializedName("bookmarks") val bookmarks: List<Any>?
	)
}
