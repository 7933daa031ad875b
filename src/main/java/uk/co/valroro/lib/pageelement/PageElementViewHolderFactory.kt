package uk.co.valroro.lib.pageelement

import android.view.View

/**
 * Abstraction to map [PageElementViewHolder] layouts to model items and create corresponding view holders.
 */
interface PageElementViewHolderFactory {
    /**
     * Null means this factory does not handle the item, so another factory gets to try.
     */
    fun getViewType(item: PageElement): Int?

    fun <Model : PageElement> createViewHolder(view: View, viewType: Int): PageElementViewHolder<Model>?
}
