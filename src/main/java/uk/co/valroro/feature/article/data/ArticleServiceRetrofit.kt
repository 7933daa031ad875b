/*
 * Retrofit endpoints for loading an article's asset and for reading, adding and removing likes,
 * each exposed as an RxJava Single or Completable.
 */
package uk.co.valroro.feature.article.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ArticleServiceRetrofit {
    @GET("/api/v2/articles/{articleId}/asset")
    fun getArticleAsset(@Path("articleId") articleId: String): Single<ArticleResponseDto>

    /**
     * Retrofit sends each vararg id as its own repeated likeable_ids[] query parameter.
     */
    @GET("/api/v2/account/likes")
    fun getLikesCount(
        @Query("likeable_type") likeableType: String,
        @Query("likeable_ids[]") vararg likeableIds: String
    ): Single<LikesResponseDto>

    /**
     * Creating and deleting a like share one path and differ only by HTTP method.
     */
    @POST("/api/v1/{likeType}/{article-id}/like")
    fun createLike(
        @Path("likeType") likeType: String,
        @Path("article-id") articleId: String,
        @Body unused: Any
    ): Completable

    @DELETE("/api/v1/{likeType}/{article-id}/like")
    fun deleteLike(
        @Path("likeType") likeType: String,
        @Path("article-id") articleId: String
    ): Completable

}
