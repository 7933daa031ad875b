/*
 * Poll question whose vote flag and count can be changed in place.
 */
package uk.co.valroro.feature.post.domain

data class PostQuestion(
    val id: Long,
    val content: String,
    var voted: Boolean,
    var votesCount: Int
)
