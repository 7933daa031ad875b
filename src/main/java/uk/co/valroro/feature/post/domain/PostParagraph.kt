/*
 * Describes one paragraph of post text with its edited flag and the hashtag and mention indices
 * found in it.
 */
package uk.co.valroro.feature.post.domain

import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.mention.domain.MentionIndices

data class PostParagraph(
    val content: String? = null,
    val edited: Boolean? = false,
    val hashtag: List<HashtagIndices> = emptyList(),
    val mentionIndices: List<MentionIndices> = emptyList()
)
