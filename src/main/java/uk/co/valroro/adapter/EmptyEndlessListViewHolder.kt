/*
 * Holder for the empty row; it passes its two-argument callback up as the listener and exposes the
 * root as view.
 */
package uk.co.valroro.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmptyEndlessListViewHolder<T : WithEntityId>(
    root: View,
    listener: (T, Int) -> Unit
) : BaseEndlessListViewHolder<T>(
    root = root,
    listener = listener
) {

    val view = root
}
