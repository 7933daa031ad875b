/*
 * Sorts screen elements ascending by getSortKey() through compareValues, so a null key comes
 * before non-null keys.
 */
package uk.co.valroro.feature.comment.domain

internal class MergeRepliesComparator<T>() : Comparator<CommentsScreenElement> {
    override fun compare(o1: CommentsScreenElement, o2: CommentsScreenElement): Int {
        return compareValues(o1.getSortKey(), o2.getSortKey())
    }
}
