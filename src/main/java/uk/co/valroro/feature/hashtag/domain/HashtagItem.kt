/*
 * Holds a hashtag's text, a count and an optional thumbnail URL, plus a list wrapper.
 */
package uk.co.valroro.feature.hashtag.domain

data class HashtagItem(
    val text: String,
    val count: Long,
    val thumbnailUrl: String?
) {

    data class Collection(
        val items: List<HashtagItem>,
    )
}
