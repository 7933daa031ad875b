/*
 * Shows a list of Configuration.Navigation entries in a RecyclerView, each row with a title and an
 * optional subtitle. ListAdapter holds the list and uses DiffCallback to work out what changed
 * when a new list is submitted. onCreateViewHolder inflates a row and gives the click callback to
 * its ViewHolder, onBindViewHolder passes the item at that position to bind, and a tap on the row
 * reports the last bound item through onClick.
 */
package uk.co.valroro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.disciple.R
import uk.co.valroro.feature.configuration.domain.Configuration

/**
 * onClick is shared by every ViewHolder this adapter creates and receives the navigation entry
 * bound to the tapped row.
 */
class MenuAdapter(private val onClick: (Configuration.Navigation) -> Unit) : ListAdapter<Configuration.Navigation, MenuAdapter.ViewHolder>(
    DiffCallback.instance
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.W, parent, false)
        // attachToRoot is false because RecyclerView adds the row view itself.
        return ViewHolder(view, onClick)
    }

    class ViewHolder(containerView: View, private val onClick: (Configuration.Navigation) -> Unit) : RecyclerView.ViewHolder(containerView){

        /**
         * Holds the entry from the latest bind, so the listener set once in init reports the entry
         * currently shown after the holder is recycled; it is null until the first bind.
         */
        private var item: Configuration.Navigation? = null
        /**
         * findViewById returns null when the layout lacks the id, so every later use goes through
         * a null-safe call.
         */
        private var titleView: TextView? = containerView.findViewById(R.id.h4)
        private var subtitleView: TextView? = containerView.findViewById(R.id.g4)

        init {
            containerView.setOnClickListener {
                handleClick()
            }
        }

        private fun handleClick() {
            val item: Configuration.Navigation? = this.item
            // A tap before the first bind finds no item and is ignored.
            if (item != null) {
                onClick(item)
            }
        }

        fun bind(item: Configuration.Navigation) {
            this.item = item
            item.let { nav ->
                titleView?.let {
                    it.text = nav.title
                    it.visibility = View.VISIBLE
                }
                subtitleView?.let {
                    // A null, empty or whitespace-only subtitle hides the view with GONE so it
                    // takes no space: " " hides it, while "Daily" shows it.
                    it.visibility = if (nav.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                subtitleView?.text = nav.subtitle
            }
        }

    }

    /**
     * DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs it judged
     * to be the same item.
     */
    class DiffCallback : DiffUtil.ItemCallback<Configuration.Navigation>() {
        override fun areItemsTheSame(oldItem: Configuration.Navigation, newItem: Configuration.Navigation): Boolean{
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Configuration.Navigation, newItem: Configuration.Navigation): Boolean{
            return oldItem.title == newItem.title
        }

        companion object {
            /**
             * One shared instance is handed to the ListAdapter constructor.
             */
            val instance = DiffCallback()
        }
    }

}
