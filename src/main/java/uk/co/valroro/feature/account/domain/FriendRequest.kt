/*
 * A friend request whose state can change and whose parties may be null.
 */
package uk.co.valroro.feature.account.domain

data class FriendRequest(
    val id: Long,
    var state: String,
    val sender: Friend?,
    val receiver: Friend?
)
