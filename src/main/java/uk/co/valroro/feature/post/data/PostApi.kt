/*
 * Retrofit calls for changing posts: editing PATCHes a post by id and reports only completion,
 * while creating POSTs the same body and returns the slim id-only reply.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PostApi {

  @PATCH("/api/v2/posts/{post-id}")
  fun editPost(
      @Path("post-id") postId: String,
      @Body body: ModifyPostBody
  ): Completable

  @POST("/api/v1/posts")
  fun createPost(@Body body: ModifyPostBody): Single<PostResponseDtoInternal>

}
