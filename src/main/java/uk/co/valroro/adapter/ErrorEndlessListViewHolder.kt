/*
 * Holder for the error row; showError puts the error's message into the row's errorMessage text
 * view.
 */
package uk.co.valroro.adapter

import android.view.View
import android.widget.TextView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

class ErrorEndlessListViewHolder<T : WithEntityId>(
    root: View,
    listener: (T, Int) -> Unit
) : BaseEndlessListViewHolder<T>(
    root = root,
    listener = listener
) {

    val view = root

    fun showError(error: BasicError) {
        // The safe call skips the update when the layout has no view with this id.
        view.findViewById<TextView>(R.id.errorMessage)?.text = error.errorMessage
    }
}
