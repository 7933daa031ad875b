/*
 * Shows the empty-state row of the notification list either once or not at all, depending on a
 * boolean. It does this by submitting a list of one placeholder string or an empty list. The diff
 * callback compares strings by equality, so switching between the two lists inserts or removes the
 * row.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.notification.R

internal class NotificationEmptyAdapter : ListAdapter<String, NotificationEmptyAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
) {

    // A single placeholder item shows the empty state, an empty list hides it.
    var showEmptyPlaceholder: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Setting true again submits an equal list, so the diff finds no change and the
                // row is not redrawn.
                submitList(listOf("?"))
            } else {
                submitList(listOf())
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_empty, parent, false)
    )

    // Nothing to bind, because the inflated layout shows the same content every time.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root)
}
