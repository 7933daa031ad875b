/*
 * Key for a folder row: two keys are the same item when their Folder objects are equal, and have
 * the same contents when the folder ids match.
 */
package uk.co.valroro.feature.component.folder

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

class FolderKey(
    val folder: Folder,
) : PageElement.Key {
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is FolderKey && folder == newItem.folder
    }

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean {
        return newItem is FolderKey && folder.id == newItem.folder.id
    }
}
