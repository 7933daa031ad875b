/*
 * Fetches the hashtags the user follows from HashtagApi and converts the response into HashtagItem
 * values through HashtagsConverter, handing the result back as a Single.
 */
package uk.co.valroro.feature.hashtag.domain

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.hashtag.data.HashtagApi
import uk.co.valroro.feature.hashtag.data.HashtagsConverter

@Reusable
class GetFollowedHashtags @Inject constructor(
    retrofit: Retrofit,
    private val hashtagsConverter: HashtagsConverter,
) {
    private val hashtagApi = retrofit.create(HashtagApi::class.java)

    /**
     * No scheduler is set here, so the caller chooses the thread the request runs on.
     */
    fun fetchFollowedHashtags(): Single<List<HashtagItem>> {
        return hashtagApi.getFollowedHashtags()
            .map(hashtagsConverter::map)
    }



}
