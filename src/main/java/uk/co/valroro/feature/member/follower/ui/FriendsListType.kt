/*
 * Names the two member lists: followers and those being followed.
 */
package uk.co.valroro.feature.member.follower.ui

enum class FriendsListType {
    FOLLOWERS,
    FOLLOWING
}
