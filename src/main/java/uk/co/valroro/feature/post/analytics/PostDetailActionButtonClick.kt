/*
 * Analytics event for a click on the post detail action button, reporting only the post id.
 */
package uk.co.valroro.feature.post.analytics

import uk.co.valroro.feature.analytics.Event

data class PostDetailActionButtonClick(
    val postId: String
) : Event() {

    override val name = "post-detail-action-button-click"

    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId
        )
}
