/*
 * Shows configuration navigation entries as a RecyclerView list. ListAdapter diffs each submitted
 * list against the previous one on a background thread using DiffCallback. onCreateViewHolder
 * inflates a menu item row, and onBindViewHolder passes the entry at each position to
 * ViewHolder.bindData, which fills the title and an optional banner.
 */
package uk.co.valroro.feature.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation

class MenuAdapter(
    val onClick: MenuNavigationFunction,
) :
    ListAdapter<Navigation, RecyclerView.ViewHolder>(DiffCallback) {

    class ViewHolder (view: View, val onClick: MenuNavigationFunction) : RecyclerView.ViewHolder(view) {
        val title: TextView? = itemView.findViewById(R.id.textView_menu_item)
        val subtitle: TextView? = itemView.findViewById(R.id.textView_menu_packages_banner)
        /**
         * Null until the first bindData call and replaced on every rebind, so it always holds the
         * entry the row currently shows.
         */
        var item: Navigation? = null
        init {
            view.setOnClickListener(MenuItemClickListener(this, 0))
        }

        fun bindData(data: Navigation) {

            item = data

            title?.text = data.title
            // The title is set visible on every bind, whatever its text.
            title?.isVisible = true

            // A null, empty or whitespace-only alertMessage hides the banner; a message such as
            // "New" shows it.
            subtitle?.isGone  = data.alertMessage.isNullOrBlank()
            subtitle?.text = data.alertMessage

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_menu_item, parent, false)


        return ViewHolder(adapterLayout, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).bindData(item)
    }


    companion object DiffCallback : DiffUtil.ItemCallback<Navigation>() {
        override fun areItemsTheSame(oldItem: Navigation, newItem: Navigation): Boolean {
            // Item identity uses Navigation's equals, so whether an edited entry counts as the
            // same item depends entirely on that equality.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Navigation, newItem: Navigation): Boolean {
            // Only the title is compared, so matching items are rebound only when their title
            // differs.
            return oldItem.title == newItem.title
        }
    }
}
