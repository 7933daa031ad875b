/*
 * Wraps a Folder as a PageElement.Key: areItemsTheSame compares whole Folder values with equals,
 * areContentsTheSame compares only their ids, and a key of any other type never matches.
 */
package uk.co.valroro.feature.bookmark.ui

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

class FolderKey(val folder: Folder) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean = if (newItem is FolderKey) {
        folder == newItem.folder
    } else {
        false
    }


    override fun areContentsTheSame(newItem: PageElement.Key): Boolean = if(newItem is FolderKey) {
        folder.id == newItem.folder.id
    } else {
        false
    }
}
