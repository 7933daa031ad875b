package uk.co.valroro.feature.hashtag.domain

/**
 * Hashtag object including an array of indices of the hashtag
 * @param text The text of the Hashtag
 * @param indices The indices of the hashtag
 */
data class HashtagIndices(
    val text: String,
    val indices: IntArray?,
)
