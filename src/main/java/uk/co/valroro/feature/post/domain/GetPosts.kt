/*
 * Loads one page of posts for a wall and joins it with the current paywall. Each `WallType` is
 * sent to its own endpoint. The response then has wall metadata attached, the paywall is fetched,
 * and both go to `PostsConverter`. The steps run one after another, and an error at any step fails
 * the returned `Single`.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.lib.pagination.domain.Page

class GetPosts @Inject constructor(
    retrofit: Retrofit,
    private val postsConverter: PostsConverter,
    private val getPaywall: GetPaywall,
    private val wallPostsSetMetadata: WallPostsSetMetadata
) {

    /**
     * The Retrofit service is built once for each `GetPosts` instance and reused for every fetch.
     */
    private val service = retrofit.create(PostsServiceRetrofit::class.java)

    /**
     * The `when` must cover every `WallType`. `Next` follows a URL taken from an earlier page
     * instead of building a new query.
     */
    fun fetchPosts(type: WallType): Single<Page<Post>> =
        when (type) {
            WallType.OneFeed -> service.getOneFeed()
            is WallType.Account -> service.getRecentPostsByAuthor(type.userId)
            is WallType.Group -> service.getWallPosts(type.groupKey, type.sortType.value)
            is WallType.Hashtag -> service.getPostsWithHashtag(type.text)
            is WallType.Next -> service.nextPage(type.url)
            WallType.Scheduled -> service.getScheduledPosts()
        }.flatMap {
            applyWallMetadata(it)
        }.flatMap {
            fetchPostsWithPaywall(it)
        }

    /**
     * The paywall is requested again for every page, only after metadata has been attached to that
     * response.
     */
    private fun fetchPostsWithPaywall(response: PostsResponseDto) =
        getPaywall.mapBillingErrors().map { paywall -> convertDto(response, paywall) }

    private fun convertDto(
        it: PostsResponseDto,
        paywall: Paywall
    ) = postsConverter.toPostsPage(it, paywall)

    private fun applyWallMetadata(posts: PostsResponseDto) =
        wallPostsSetMetadata.attachMetadata(posts)
}
