/*
 * Loads one page of wall posts and turns it into domain posts. The wall type picks which service
 * request runs. Its response then gets metadata attached. Only after that succeeds is the paywall
 * requested through mapBillingErrors, and the paywall and response go to the converter together. A
 * failure at any stage ends the Single with that error.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.lib.pagination.domain.Page

class GetWallPosts @Inject constructor(
  retrofit: Retrofit,
  private val wallPostsSetMetadata: WallPostsSetMetadata,
  private val getPaywall: GetPaywall,
  private val wallPostConverter: WallPostConverter
) : (WallType) -> Single<Page<WallPost>> {

  private val service = retrofit.create(PostsServiceRetrofit::class.java)

  /**
   * Because this when is an expression, it must cover every WallType case, so a new subtype will
   * not compile until it gets a request here.
   */
  override fun invoke(type: WallType): Single<Page<WallPost>> =
    when (type) {
      is WallType.Group -> service.getWallPosts(type.groupKey, type.sortType.value)
      is WallType.Next -> service.nextPage(type.url)
      is WallType.Hashtag -> service.getPostsWithHashtag(type.text)
      is WallType.Account -> service.getRecentPostsByAuthor(type.userId)
      WallType.OneFeed -> service.getOneFeed()
      WallType.Scheduled -> service.getScheduledPosts()
    }
      .flatMap { mapMetadata(it) }
      .flatMap { dto ->
        getPaywall
          .mapBillingErrors()
          .map { paywall ->
            wallPostConverter.convertPage(dto, paywall)
          }
      }

  private fun mapMetadata(dto: PostsResponseDto) =
    wallPostsSetMetadata.attachMetadata(dto)
}
