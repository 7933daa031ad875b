/*
 * Wraps a single WallPost as the sole PostElement in a new CommentsElementsResponse, leaving every
 * other constructor argument at its default.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.post.domain.WallPost

internal object PostToCommentsElementsResponseMapper : (WallPost) -> CommentsElementsResponse {

    override fun invoke(post: WallPost): CommentsElementsResponse {
        return CommentsElementsResponse(
            elements = listOf(
                CommentsScreenElement.PostElement(wallPost = post)
            )
        )
    }
}
