package uk.co.valroro.domain.post.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.list.Wrap

class CommentWrap<VM : WithEntityId, V>(val view: V) :
    Wrap where V : View, V : Widget<VM> {
    /**
     * The cast is unchecked at runtime. Binding an item that is not a VM fails only inside the
     * widget.
     */
    @Suppress("UNCHECKED_CAST")
    override fun widget(): Widget<WithEntityId> {
        return view as Widget<WithEntityId>
    }

    override fun itemView(): View {
        return view
    }
}
