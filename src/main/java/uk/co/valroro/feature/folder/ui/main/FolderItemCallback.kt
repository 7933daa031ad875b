/*
 * Treats folders as the same item when their ids match, and as unchanged only when they are fully
 * equal, so a folder with the same id but edited fields is rebound in place.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.folder.domain.Folder

class FolderItemCallback : DiffUtil.ItemCallback<Folder>() {

    override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean {
        return oldItem == newItem
    }
}
