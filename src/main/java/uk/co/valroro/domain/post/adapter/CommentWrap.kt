package uk.co.valroro.domain.post.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.widgets.list.Wrap
import uk.co.valroro.kernel.Widget

class CommentWrap<VM : WithEntityId, V>(override val view: V) :
    Wrap where V : View, V : Widget<VM> {
    /**
     * The cast is unchecked at runtime. Binding an item that is not a VM fails only inside the
     * widget. The list binds through the feature Widget type, so calls are handed on to the
     * kernel widget of this row.
     */
    @Suppress("UNCHECKED_CAST")
    override val widget: uk.co.valroro.feature.post.ui.common.Widget<WithEntityId> =
        object : uk.co.valroro.feature.post.ui.common.Widget<WithEntityId> {
            override fun bind(lifecycle: LifecycleOwner, viewModel: WithEntityId) {
                (view as Widget<WithEntityId>).bind(lifecycle, viewModel)
            }

            override fun unsubscribe() {
                view.unsubscribe()
            }

            override var vm: WithEntityId?
                get() = view.vm
                set(value) {}
        }
}
