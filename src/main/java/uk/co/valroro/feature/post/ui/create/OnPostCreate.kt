/*
 * Handles a newly created post. It loads the paywall, fetches the post by id, stores the post
 * locally while its media is still incomplete, and then announces it on the event bus. The
 * returned Completable does this only when subscribed. If either the paywall or the post request
 * fails, it fails and nothing is stored or published.
 */
package uk.co.valroro.feature.post.ui.create

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.post.domain.WallPostConverter

class OnPostCreate @Inject constructor(
    retrofit: Retrofit,
    getPaywall: GetPaywall,
    private val wallPostConverter: WallPostConverter,
    private val postsConverter: PostsConverter,
    private val postUploadedRepository: PostUploadedRepository,
    private val processingPosts: ProcessingPosts,
    private val eventBus: DiscipleEventBus
) {
    private val getPaywallUseCase = getPaywall
    private val postsService = retrofit.create(PostsServiceRetrofit::class.java)

    fun createPost(postInfo: PostInfo): Completable {
        // The paywall is loaded first and paired with the fetched post, because both converters in
        // storeNewPost need it.
        return getPaywallUseCase
            .mapBillingErrors()
            .flatMap { paywall ->
                postsService.getPost(postInfo.id).map { post -> post to paywall }
            }
            .doOnSuccess { (post, paywall) -> storeNewPost(post, paywall) }
            .doOnSuccess { publishNewPost(postInfo) }
            .ignoreElement()
    }

    private fun storeNewPost(post: PostResponseDto, paywall: Paywall) {
        val postDto = post.post
        val uploadedPost = postsConverter.toPost(postDto, paywall)
        val wallPost = wallPostConverter.convert(postDto, paywall)

        // Only posts with incomplete media are tracked for upload and processing; a finished post
        // is just announced.
        if (uploadedPost.hasIncompleteMedia()) {
            postUploadedRepository.addUploadedPost(uploadedPost)
            postUploadedRepository.registerForPostUploaded(uploadedPost.id)
            processingPosts.addPost(wallPost)
        }
    }

    private fun publishNewPost(postInfo: PostInfo) {
        eventBus.subject.onNext(InAppEvent.NewPost(postInfo.id))
    }

    data class PostInfo(val id: String, val groupKey: String)
}
