/*
 * Holds a friend list alongside a separate total count; empty() gives zero and an empty list.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.account.domain.Friend

data class FriendsWithTotalCount(
    val totalCount: Int,
    val friends: List<Friend>
) {

    companion object {
        fun empty(): FriendsWithTotalCount = FriendsWithTotalCount(0, emptyList())
    }
}
