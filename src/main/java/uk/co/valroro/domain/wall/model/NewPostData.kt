package uk.co.valroro.domain.wall.model

/**
 * Holds required data for [Post] create.
 */
data class NewPostData(
    /**
     * Unique identifier for group.
     */
    val groupKey: String?,
    /**
     * Flag that defines if [Post] is created in "ONE" feed.
     */
    val isOneFeed: Boolean
)
