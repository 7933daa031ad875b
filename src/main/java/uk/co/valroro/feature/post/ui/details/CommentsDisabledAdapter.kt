/*
 * A RecyclerView adapter that shows either zero rows or one row holding a static "comments
 * disabled" layout, depending on placeholderShown. The backing list holds a single string only to
 * give the adapter a count of one. Binding does nothing, so the row always looks the same.
 */
package uk.co.valroro.feature.post.ui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ListItemCommentsDisabledBinding

/**
 * Items and contents are compared by string equality. Submitting the same one-item list again
 * therefore produces no change.
 */
class CommentsDisabledAdapter : ListAdapter<String, CommentsDisabledAdapter.Holder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}) {

    /** While true, the adapter shows a single "comments disabled" row. */
    var placeholderShown: Boolean = false
        set(value) {
            field = value

            if(field) {
                // The element's value is never read. Only the list size of one matters.
                submitList(listOf("?"))
            } else {
                submitList(emptyList())
            }
        }

    // The layout has no per-item data, so there is nothing to bind.
    override fun onBindViewHolder(holder: Holder, position: Int) = Unit

    // The layout is inflated with attachToParent false, as RecyclerView requires, because it
    // attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = ListItemCommentsDisabledBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
        Holder(it.root)
    }


    class Holder(root: View) : RecyclerView.ViewHolder(root)
}
