/*
 * Domain mention: the user id, optional text positions and the display name.
 */
package uk.co.valroro.feature.mention.domain

data class MentionIndices(
    val userId: String,
    val indices: IntArray?,
    val displayName: String
)
