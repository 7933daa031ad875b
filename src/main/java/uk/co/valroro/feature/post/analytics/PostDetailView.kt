/*
 * Analytics event named post-detail-view whose only attribute is the post id.
 */
package uk.co.valroro.feature.post.analytics

import uk.co.valroro.feature.analytics.Event

data class PostDetailView(
    val postId: String
) : Event() {

    override val name = "post-detail-view"

    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId
        )
}
