/*
 * Pairs a row's View with the Widget bound to that row's entity.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

interface Wrap {

    val view: View
    val widget: Widget<WithEntityId>
}
