/*
 * Holds a post's display and interaction details: flags, counts, share URL, group and bookmark
 * data, all defaulted except the wall.
 */
package uk.co.valroro.feature.post.domain

import org.joda.time.DateTime

/**
 * Only comments_count is a var and can be changed in place; every other field needs copy() to
 * change.
 */
data class PostMetadata(
    val wall: String,
    val edited: Boolean = false,
    val exclusive: Boolean = false,
    val published_at: DateTime? = null,
    val public_url: String = "",
    val sponsored: Boolean = false,
    val liked: Boolean = false,
    val likeable: Boolean = false,
    val liked_count: Int = 0,
    val commentable: Boolean = false,
    val commentingEnabled: Boolean = true,
    var comments_count: Int = 0,
    val share_links_count: Int = 0,
    val shareable: Boolean = false,
    val reportable: Boolean = false,
    val groupKey: String? = null,
    val groupName: String? = null,
    val pinned: Boolean = false,
    val bookmarkId: String? = null
)
