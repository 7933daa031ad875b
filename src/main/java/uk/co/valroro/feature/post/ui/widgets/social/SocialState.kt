/*
 * Pairs a post's metadata with share, like and bookmark progress flags, each false unless set.
 */
package uk.co.valroro.feature.post.ui.widgets.social

import uk.co.valroro.feature.post.domain.PostMetadata

data class SocialState(
    val metadata: PostMetadata,
    val shareProgressVisible: Boolean = false,
    val likeProgressVisible: Boolean = false,
    val bookmarkProgressVisible: Boolean = false
)
