/*
 * Shows a paged list of UiAsset items, picking a layout for each one and giving the three click
 * callbacks to every AssetViewHolder it creates. The view type returned for a position is itself a
 * layout resource id, and onCreateViewHolder inflates it directly, so the two methods must stay in
 * step. Paging diffs run on the dispatchers from PagingDataDispatchers.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.folder.R as ResourceIds
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.lib.pagination.PagingDataDispatchers

class AssetListAdapter(
    private val onItemClick: (Asset) -> Unit,
    private val onLongItemClick: (UiAsset) -> Unit,
    private val onDownloadClick: (Asset) -> Unit,
) : PagingDataAdapter<UiAsset, AssetViewHolder>(
    object : DiffUtil.ItemCallback<UiAsset>() {
        /**
         * Identity is the asset id, so an asset whose fields change keeps its row and is rebound
         * in place instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: UiAsset, newItem: UiAsset): Boolean {
            return oldItem.asset.id == newItem.asset.id
        }

        /**
         * Uses UiAsset's own equality, so any compared field that differs causes a rebind.
         */
        override fun areContentsTheSame(oldItem: UiAsset, newItem: UiAsset): Boolean = oldItem == newItem
    },
    PagingDataDispatchers.backgroundDispatcher,
    PagingDataDispatchers.workerDispatcher,
) {

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a placeholder that has not loaded yet, falls back to the image
        // layout so a holder can still be created.
        val uiAsset = getItem(position) ?: return ResourceIds.layout.item_asset_image
        val asset = uiAsset.asset
        return when {
            // List mode takes priority over the asset subtype, so every asset in list mode shares
            // the single list layout.
            uiAsset.isListView -> ResourceIds.layout.item_asset_list
            else -> when (asset) {
                is Asset.Article -> ResourceIds.layout.item_asset_article
                is Asset.Track -> ResourceIds.layout.item_asset_track
                is Asset.Document -> ResourceIds.layout.item_asset_document
                is Asset.Video -> ResourceIds.layout.item_asset_video
                else -> ResourceIds.layout.item_asset_image
            }
        }
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return AssetViewHolder(view, onItemClick, onLongItemClick, onDownloadClick)
    }
}
