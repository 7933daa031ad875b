/*
 * Retrofit declarations for the search endpoints. Each takes a query and a page number as URL
 * query parameters and emits one response. The paths begin with "/", so Retrofit resolves them
 * from the root of the base URL's host.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.post.data.PostsResponseDto

interface SearchApi {

    @GET("/api/v2/files")
    fun searchArticles(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchArticlesDto>

    @GET("/api/v1/accounts")
    fun searchPeopleByName(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchMembersDto>

    @GET("/api/v1/archive_folders/search")
    fun searchFolders(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchFoldersDto>

    @GET("/api/v2/posts")
    fun searchPosts(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<PostsResponseDto>
}
