/*
 * Analytics event for a post viewed in a feed, with the same post_id, feed_type and feed_key
 * attributes as the action button click event.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedView(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
) : Event() {
    override val name: String = "post-feed-view"

    override val attributes: Map<String, String>
        get() {
            return mapOf(
                "post_id" to postId,
                "feed_type" to feedType.value,
                "feed_key" to feedKey.value
            )
        }
}
