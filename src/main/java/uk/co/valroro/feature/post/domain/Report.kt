/*
 * Holds a report record; every field has a default, so Report() builds an empty one.
 */
package uk.co.valroro.feature.post.domain

data class Report(
    val id: Int = 0,
    val authorId: Int = 0,
    val reportableType: String = "",
    val reportableId: Int = 0,
    val reason: String? = "",
)
