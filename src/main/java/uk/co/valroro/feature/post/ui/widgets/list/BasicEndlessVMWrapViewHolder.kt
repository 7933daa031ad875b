/*
 * Holder for Wrap-based rows. Binding unsubscribes the wrapped widget, then casts it unchecked to
 * Widget of the model type and binds it, passing this holder.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

@Suppress("UNCHECKED_CAST")
open class BasicEndlessVMWrapViewHolder(val wrap: Wrap) : DataBoundViewHolder(wrap.view) {

    open fun <VM : WithEntityId> bind(vm: VM) {
        wrap.widget.unsubscribe()
        (wrap.widget as Widget<VM>).bind(this, vm)
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
