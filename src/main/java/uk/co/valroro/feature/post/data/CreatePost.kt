/*
 * Builds a request body from post-creation options and sends it through the post API, yielding the
 * new post's id. Because the body is built inside Single.fromCallable, mapping runs, and any
 * mapper failure surfaces, only once the stream is subscribed.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber
import uk.co.valroro.feature.post.domain.CreatePostOptions
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Creates a post.
 */
internal class CreatePost @Inject constructor(
    private val retrofit: Retrofit,
    private val modifyPostBodyMapper: ModifyPostBody.Mapper
) {
    fun createPost(createPostOptions: CreatePostOptions): Maybe<String> = Single
        .fromCallable { buildBody(createPostOptions) }
        .flatMapMaybe(::submitPost)

    private fun buildBody(createPostOptions: CreatePostOptions): ModifyPostBody =
        modifyPostBodyMapper
            .toModifyPostBody(createPostOptions)
            .also { Timber.d("Creating post $it") }

    /**
     * A PostApi proxy is created from Retrofit on each submission, and its single response is
     * narrowed to the post id.
     */
    private fun submitPost(body: ModifyPostBody): Maybe<String> =
        retrofit.create(PostApi::class.java)
            .createPost(body)
            .flatMapMaybe { it.toPostId() }

    // Completes empty when the response carries no post id
    private fun PostResponseDtoInternal.toPostId(): Maybe<String> =
        Maybe.fromCallable { post?.id }
}
