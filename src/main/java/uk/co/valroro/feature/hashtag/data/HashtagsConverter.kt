/*
 * Turns either the followed or the search response into a list of HashtagItem through one shared
 * private mapping. A missing list yields an empty result. The Int constructor ignores its argument
 * and delegates to the no-argument one.
 */
package uk.co.valroro.feature.hashtag.data

import uk.co.valroro.feature.hashtag.domain.HashtagItem
import javax.inject.Inject

class HashtagsConverter @Inject constructor() {

    constructor(i: Int) : this()

    fun map(response: HashTagFollowingResponseDto): List<HashtagItem> = map(response.hashtags)

    fun map(response: HashtagSearchResponseDto): List<HashtagItem> = map(response.hashtags)

    /**
     * An entry without text is dropped; a missing count reads as 0.
     */
    private fun map(hashtags: List<HashtagSearchItemDto>?): List<HashtagItem> =
        hashtags.orEmpty().mapNotNull { dto ->
            dto.text?.let { text -> HashtagItem(text, dto.count ?: 0, dto.thumbnailUrl) }
        }
}
