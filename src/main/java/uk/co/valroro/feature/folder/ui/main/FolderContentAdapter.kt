/*
 * Holds at most one row: a nested RecyclerView that shows the current folder's contents. Setting
 * folder sends an insert, remove or change notification for position 0. Binding then resets the
 * nested list's decorations and layout manager from the folder's view type and asks
 * prepareNestedAdapter for its adapter. Holders are reused, so each bind must clear whatever the
 * previous folder left behind.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import kotlin.properties.Delegates
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.recyclerview.createItemDecoration

class FolderContentAdapter(
    private val colorFamily: ColorFamily,
    private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>?
) : RecyclerView.Adapter<FolderContentAdapter.ViewHolder>() {

    class ViewHolder(
        private val colorFamily: ColorFamily,
        private val recyclerView: RecyclerView,
        private val prepareNestedAdapter: (Folder) -> RecyclerView.Adapter<*>?
    ) :
        RecyclerView.ViewHolder(recyclerView) {

        fun bindFolder(folder: Folder) {
            val context = recyclerView.context
            // Decorations are removed before each bind because holders are reused; without this,
            // rebinding an article list would stack another divider on top of the old one.
            while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
            if (folder.viewType == Folder.ViewType.ARTICLE_LIST) {
                recyclerView.addItemDecoration(
                    context.createItemDecoration {
                        withTranslucentColor(colorFamily.detailColor)
                    }
                )
            }
            // LIST and ARTICLE_LIST use one column, FOLDER uses a 2-column grid, and every other
            // view type uses 3 columns.
            recyclerView.layoutManager = when (folder.viewType) {
                Folder.ViewType.LIST,
                Folder.ViewType.ARTICLE_LIST -> LinearLayoutManager(context)
                Folder.ViewType.FOLDER -> GridLayoutManager(context, 2)
                else -> GridLayoutManager(context, 3)
            }
            // A null adapter from prepareNestedAdapter leaves the nested list empty.
            recyclerView.adapter = prepareNestedAdapter(folder)
        }
    }

    /**
     * Each change maps to one notification. Going from null to a folder inserts row 0, and from a
     * folder to null removes it. From one folder to another it changes row 0, even when the two
     * are equal. From null to null it does nothing. getItemCount must agree with this.
     */
    var folder: Folder? by Delegates.observable<Folder?>(null) { _, old, new ->
        when {
            old == null && new == null -> Unit
            old == null -> notifyItemInserted(0)
            new == null -> notifyItemRemoved(0)
            else -> notifyItemChanged(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 8dp is converted with the context's density, so it is 16 px at density 2.0.
        val margin = Density(parent.context).run { 8.dp.roundToPx() }
        val recyclerView = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(margin, 0, margin, 0)
            }
        }
        return ViewHolder(colorFamily, recyclerView, prepareNestedAdapter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        folder?.let { folder ->
            holder.bindFolder(folder)
        }
    }

    /**
     * The count is only ever 0 or 1, matching the notifications sent by the folder property.
     */
    override fun getItemCount() = if (folder == null) 0 else 1
}
