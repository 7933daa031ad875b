/*
 * Wraps a Post as a PageElement.Key: areItemsTheSame compares whole Post values with equals,
 * areContentsTheSame compares only their ids, and a key of any other type never matches, so posts
 * never match folders.
 */
package uk.co.valroro.feature.bookmark.ui

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.PageElement

class PostKey(
    val post: Post,
): PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean =
        if (newItem is PostKey) {
            post == newItem.post
        } else {
            false
        }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean =
        if (newItem is PostKey) {
            post.id == newItem.post.id
        } else {
            false
        }
}
