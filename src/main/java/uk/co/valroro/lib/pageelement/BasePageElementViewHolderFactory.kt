package uk.co.valroro.lib.pageelement

import android.view.View

/**
 * An implementation of [PageElementViewHolderFactory] which creates a no-op view holder.
 */
class BasePageElementViewHolderFactory : PageElementViewHolderFactory {
    override fun <Model : PageElement> createViewHolder(parent: View, viewType: Int) =
        PageElementViewHolder.NoOp<Model>(parent)

    /**
     * Every item gets this one view type, and createViewHolder ignores it and always returns a
     * no-op holder.
     */
    override fun getViewType(item: PageElement) = android.R.layout.simple_list_item_1
}
