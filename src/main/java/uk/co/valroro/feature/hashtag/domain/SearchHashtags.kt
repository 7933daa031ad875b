/*
 * Sends a hashtag search query through HashtagApi and maps the reply with HashtagsConverter, the
 * same conversion used for followed hashtags.
 */
package uk.co.valroro.feature.hashtag.domain

import dagger.Reusable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.hashtag.data.HashtagApi
import uk.co.valroro.feature.hashtag.data.HashtagsConverter

@Reusable
class SearchHashtags @Inject constructor(
    retrofit: Retrofit,
    private val converter: HashtagsConverter,
) {
    private val hashtagApi = retrofit.create(HashtagApi::class.java)

    /**
     * The return type is inferred from the converter's map, and the query is passed on unchanged.
     */
    fun search(query: String) = hashtagApi.searchHashtags(query)
        .map(converter::map)

}
