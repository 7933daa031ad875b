/*
 * Holds one page of posts with an optional next-page token.
 */
package uk.co.valroro.feature.post.domain

data class PostsResponse(
        val posts: List<Post>,
        val nextPage: String?)
