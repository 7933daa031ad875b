/*
 * Adapts a view that is both an Android View and a Widget of its view model to the Wrap interface.
 * It exposes the view typed through typedView, and as a Widget of WithEntityId through an
 * unchecked cast.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.feature.post.ui.widgets.list.Wrap

class WallWrap<VM : WithEntityId, V>(override val view: V) : Wrap
        where V : View, V : Widget<VM> {
    val typedView: V
        get() = view

    override val widget: Widget<WithEntityId>
        get() = view as Widget<WithEntityId>
}
