/*
 * Two list kinds: users following someone, and users they follow.
 */
package uk.co.valroro.feature.member.ui.follower

enum class FriendsListType{
    FOLLOWERS,
    FOLLOWING
}
