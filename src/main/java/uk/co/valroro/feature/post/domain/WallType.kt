/*
 * Names which wall a feed request loads, or a further page fetched by URL.
 */
package uk.co.valroro.feature.post.domain

sealed interface WallType {

    // "Load params"
    data class Next(val url: String) : WallType

    // "Wall params"
    data class Account(val userId: String) : WallType
    /**
     * Group walls also carry a sort order.
     */
    data class Group(val groupKey: String, val sortType: SortType) : WallType
    data class Hashtag(val text: String) : WallType
    data object OneFeed : WallType
    data object Scheduled : WallType
}
