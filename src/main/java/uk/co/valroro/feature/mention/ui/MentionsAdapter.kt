/*
 * Base for the mention suggestion lists: each subclass supplies its DiffUtil rules and a holder,
 * while this class inflates the one shared row layout and binds items by position. A holder keeps
 * its last bound item so a row click reports it.
 */
package uk.co.valroro.feature.mention.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.mention.R

abstract class MentionsAdapter<T>(
    callback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, MentionsAdapter.ViewHolder<T>>(callback) {
    abstract fun createItemViewHolder(itemView: View): ViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.itemAtmentionUserLayout, parent, false)
        return createItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bindItem(getItem(position))
    }

    abstract class ViewHolder<T>(
        itemView: View,
        private val onItemClick: (item: T) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain both ids; otherwise the !! throws while the holder is built.
         */
        val titleView: TextView = itemView.findViewById(R.id.usernameId)!!
        val imageView: ImageView = itemView.findViewById(R.id.avatarId)!!
        private var item: T? = null

        init {
            // Set once per holder; before the first bind the item is null and a click does
            // nothing.
            itemView.setOnClickListener {
                item?.let(onItemClick)
            }
        }

        fun bindItem(value: T) {
            item = value
            onBind(value)
        }

        abstract fun onBind(item: T)
    }
}
