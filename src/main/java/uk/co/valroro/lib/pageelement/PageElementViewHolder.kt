/*
 * Base RecyclerView holder typed to one PageElement model; bind only records the item, and NoOp
 * keeps that behaviour unchanged.
 */
package uk.co.valroro.lib.pageelement

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PageElementViewHolder<Model : PageElement>(root: View) : RecyclerView.ViewHolder(root) {
    var model: Model? = null

    open fun bind(item: Model, position: Int, payloads: List<Any>) {
        this.model = item
    }

    class NoOp<Model : PageElement>(view: View) : PageElementViewHolder<Model>(view)
}
