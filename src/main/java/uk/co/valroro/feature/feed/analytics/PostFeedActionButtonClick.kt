/*
 * Analytics event for a tap on a post's feed action button; its attributes carry the post id plus
 * the feed type and feed key values.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedActionButtonClick(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
) : Event() {
    override val name: String = "post-feed-action-button-click"

    override val attributes: Map<String, String>
        get() {
            return mapOf(
                "post_id" to postId,
                "feed_type" to feedType.value,
                "feed_key" to feedKey.value
            )
        }
}
