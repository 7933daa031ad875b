/*
 * Base holder for the older rows; it keeps an untyped listener and a bind hook that does nothing
 * unless overridden.
 */
package uk.co.valroro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Suppress("EmptyFunctionBlock")
abstract class BaseEndlessListViewHolder<T : WithEntityId>(
    root: View,
    val listener: Any
) : RecyclerView.ViewHolder(root) {

    open fun bind(element: T): Unit = Unit
}
