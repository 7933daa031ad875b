/*
 * Compares two comments by getCreatedAt, giving ascending order when sorting.
 */
package uk.co.valroro.feature.comment.domain

internal object CreatedAtComparator : (CommentV2, CommentV2) -> Int {
    override fun invoke(a: CommentV2, b: CommentV2) = a.getCreatedAt().compareTo(b.getCreatedAt())
}
