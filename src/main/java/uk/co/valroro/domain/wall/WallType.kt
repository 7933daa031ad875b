/*
 * Wall kinds, of which PostsSubVM treats ACCOUNT and FRIEND as account-or-friend views.
 */
package uk.co.valroro.domain.wall

enum class WallType {
    FEED,
    ACCOUNT,
    FRIEND,
    SCHEDULED
}
