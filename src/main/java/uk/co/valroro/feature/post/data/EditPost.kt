/*
 * Maps update options to a request body and sends an edit through the post API as a Completable.
 * The body is built and logged as soon as editPost is called, but the network request waits for
 * subscription through Completable.defer.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Edits a post.
 */
internal class EditPost @Inject constructor(
    private val retrofit: Retrofit,
    private val modifyPostBodyMapper: ModifyPostBody.Mapper
) {
    fun editPost(options: UpdatePostOptions): Completable =
        modifyPostBodyMapper.toUpdatePostBody(options)
            .also { Timber.d("Editing post $it") }
            .let { body -> Completable.defer { editPostRequest(options, body) } }

    private fun editPostRequest(options: UpdatePostOptions, body: ModifyPostBody): Completable =
        with(options) {
            // A missing post id throws inside the deferred block, so subscribers get it as an
            // error instead of the caller; the request runs on the IO scheduler.
            postId?.let { id ->
                retrofit.create(PostApi::class.java).editPost(id, body)
                    .subscribeOn(Schedulers.io())
            } ?: throw IllegalStateException("post id can not be null when we edit the post")
        }
}
