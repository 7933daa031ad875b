/*
 * After a post is created, this fetches the paywall and then the post by its id from the server.
 * It stores the post in both uploaded-post repositories when the post is published, and it
 * broadcasts a NewPost event on the app event bus. The Completable chain runs these steps in
 * order: the paywall must arrive before the post can be converted, and the event is sent only
 * after storing succeeds. A nested Hilt module binds this class as OnPostCreate.
 */
package uk.co.valroro.domain.wall.addpost

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import io.reactivex.Completable
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.getPaywall
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostUploadedRepositoryV2
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.post.domain.WallPostConverter
import uk.co.valroro.feature.post.ui.create.OnPostCreate
import javax.inject.Inject

class OnPostCreateImpl @Inject constructor(
    retrofit: Retrofit,
    private val getPaywall: GetPaywall,
    private val wallPostConverter: WallPostConverter,
    private val postsConverter: PostsConverter,
    private val postUploadedRepository: PostUploadedRepository,
    private val postUploadedRepositoryV2: PostUploadedRepositoryV2,
    private val discipleEventBus: DiscipleEventBus
) : OnPostCreate {

    private val postsService = retrofit.create(PostsServiceRetrofit::class.java)

    /**
     * Each fetched DTO is paired with the paywall (dto to it), so both values reach
     * storeCreatedPost. If either request fails, the Completable errors, and nothing is stored or
     * sent.
     */
    override fun invoke(postInfo: OnPostCreate.PostInfo): Completable =
        getPaywall.getPaywall()
            .flatMap { postsService.getPost(postInfo.postId).map { dto -> dto to it } }
            .doOnSuccess { (postResponseDto, paywall) -> storeCreatedPost(postResponseDto, paywall) }
            .doOnSuccess { discipleEventBus.send(InAppEvent.NewPost(postInfo.postId, postInfo.groupKey)) }
            .ignoreElement()

    /**
     * The same DTO is converted twice with the paywall: once into a post for the first repository
     * and once into a wall post for the V2 repository.
     */
    private fun storeCreatedPost(dto: PostResponseDto, paywall: Paywall) {
        val postDto = dto.post
        val post = postsConverter.convert(postDto, paywall)
        val postGroupKey = post.group?.key

        val wallPost = wallPostConverter.convert(postDto, paywall)

        // Unpublished posts are stored in neither repository, but the NewPost event is still sent
        // afterwards.
        if (post.isPublished) {
            postUploadedRepository.save(post)
            postUploadedRepository.markUploaded(post.id)

            postUploadedRepositoryV2.save(wallPost)
            // A post without a group is saved to V2 but not marked as uploaded there, because
            // marking needs a group key.
            if (postGroupKey != null) {
                postUploadedRepositoryV2.markUploaded(post.id, postGroupKey)
            }
        }
    }

    @InstallIn(ActivityRetainedComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindOnPostCreate(impl: OnPostCreateImpl): OnPostCreate
    }
}
