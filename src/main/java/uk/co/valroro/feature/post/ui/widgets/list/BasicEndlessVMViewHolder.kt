/*
 * Base holder for BasicEndlessVMList rows around a Widget view. Binding first unsubscribes the
 * widget from its earlier view model, then binds it to the new one with the owner.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

abstract class BasicEndlessVMViewHolder<VM : WithEntityId, W>(val view: W) : DataBoundViewHolder(view)
        where W : View, W : Widget<VM> {

    open fun bind(owner: LifecycleOwner, vm: VM) {
        view.unsubscribe()
        view.bind(owner, vm)
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
