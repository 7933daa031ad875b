/*
 * Wraps a post as a page-element key so list diffing can compare entries. A key of any other type
 * never matches either check.
 */
package uk.co.valroro.feature.component.post

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.PageElement

class PostKey(
    val post: Post,
) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean {
        // Item identity compares whole posts by equality, while the content check below compares
        // only ids.
        return if (newItem is PostKey) newItem.post == post else false
    }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean {
        return if (newItem is PostKey) newItem.post.id == post.id else false
    }
}
