/*
 * Holder base for BaseEndlessListAdapter2: the adapter calls one of these hooks per row based on
 * the view type, and each one does nothing until a subclass overrides it.
 */
package uk.co.valroro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Suppress("EmptyFunctionBlock")
open class BaseEndlessListViewHolder2<T : WithEntityId, VS>(
    root: View
) : RecyclerView.ViewHolder(root) {

    open fun bind(element: T, viewState: VS?) {}

    open fun bindEmpty() {}

    open fun bindError() {}

    open fun bindLoader() {}

    open fun bindFooter() {}

    open fun bindHeader(viewState: VS?) {}
}
