/*
 * Lets page element lists compare hashtag rows: areItemsTheSame requires equal HashtagItem values,
 * while areContentsTheSame compares only the tag text, and both reject other key types.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.lib.pageelement.PageElement

class HashtagKey(val tag: HashtagItem) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean =
        newItem is HashtagKey && newItem.tag == this.tag

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean =
        newItem is HashtagKey && newItem.tag.text == this.tag.text
}
