/*
 * Carries a post id, an optional group and two integer reveal coordinates.
 */
package uk.co.valroro.feature.post.ui.model

data class EditPostData(val postId: String, val postGroup: String?, val revealX: Int, val revealY: Int)
