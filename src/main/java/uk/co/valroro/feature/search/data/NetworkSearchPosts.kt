/*
 * Searches posts and then reads the paywall, so the paywall is fetched only after the search
 * response arrives. The response and the paywall together go to the converter to build a page.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.lib.pagination.domain.Page

class NetworkSearchPosts @Inject constructor(
    retrofit: Retrofit,
    private val postsConverter: PostsConverter,
    private val getPaywall: GetPaywall
) {

    private val searchApi = retrofit.create(SearchApi::class.java)

    private fun paywallThenPosts(responseDto: PostsResponseDto): Single<Page<Post>> {
        // The paywall Single passes through mapBillingErrors, so its errors reach the caller in
        // whatever form that extension gives them.
        return getPaywall.mapBillingErrors()
            .map { paywall ->
                postsConverter.toPostsPage(responseDto, paywall)
            }
    }

    fun searchPosts(query: String, page: Int): Single<Page<Post>> {
        // The raw query is wrapped before sending, so "cats" goes out as "{ query: cats }".
        return searchApi.searchPosts("{ query: $query }", page)
            .flatMap { paywallThenPosts(it) }
    }
}
