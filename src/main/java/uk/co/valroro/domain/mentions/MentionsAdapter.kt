/*
 * Base ListAdapter for mention suggestion lists. It inflates one row layout for every view type,
 * lets subclasses create the holder and bind the item, and sends row clicks back with the bound
 * item. Each bind goes through setItem, which stores the item the click listener later reads.
 */
package uk.co.valroro.domain.mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R

abstract class MentionsAdapter<T>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, MentionsAdapter.ViewHolder<T>>(callback) {

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) = holder.setItem(getItem(position))

    protected abstract fun createViewHolder(itemView: View): ViewHolder<T>

    /**
     * viewType is ignored, so every subclass uses this single row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
        LayoutInflater.from(parent.context).inflate(R.layout.itemAtmentionUserLayout, parent, false).let { createViewHolder(it) }

    abstract class ViewHolder<T>(itemView: View, protected val onItemClick: (T) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        protected abstract fun bindItem(item: T)

        private var item: T? = null
        protected val textView: TextView = itemView.findViewById(R.id.usernameId)
        protected val imageView: ImageView = itemView.findViewById(R.id.avatarId)

        init {
            // The listener is set once per holder and reads the stored item at click time. A
            // recycled holder therefore reports the item it was last bound to, and a click before
            // the first bind does nothing.
            itemView.setOnClickListener { item?.let(onItemClick) }
        }

        fun setItem(item: T) {
            this.item = item
            bindItem(item)
        }

    }

}
