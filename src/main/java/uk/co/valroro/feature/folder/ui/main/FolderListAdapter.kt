/*
 * Shows paged folders, giving offline folders their own layout. As in the asset list, the view
 * type is a layout id that onCreateViewHolder inflates directly. Every holder receives the same
 * click callback, and diffing uses FolderItemCallback on the shared paging dispatchers.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import uk.co.valroro.feature.folder.R as ResourceIds
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pagination.PagingDataDispatchers

class FolderListAdapter(
    private val onItemClick: (Folder) -> Unit,
) : PagingDataAdapter<Folder, FolderViewHolder>(
    FolderItemCallback(),
    PagingDataDispatchers.backgroundDispatcher,
    PagingDataDispatchers.workerDispatcher,
) {

    override fun getItemViewType(position: Int): Int {
        // A null item, such as an unloaded placeholder, uses the regular folder layout.
        val folder = getItem(position) ?: return ResourceIds.layout.item_folder
        return if (folder.isOffline) ResourceIds.layout.item_folder_offline else ResourceIds.layout.item_folder
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return FolderViewHolder(view, onItemClick)
    }
}
