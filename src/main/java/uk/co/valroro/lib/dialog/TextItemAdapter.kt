/*
 * Binds a list of text items to rows inflated from one layout, and passes a tapped row's item to
 * the click callback given at construction. The list adapter diffs each submitted list with the
 * item callback. Each view holder keeps its last bound item, so a click reports that item.
 */
package uk.co.valroro.lib.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TextItemAdapter(
    private val onItemClick: (item: TextItem) -> Unit,
) : ListAdapter<TextItem, TextItemAdapter.ViewHolder>(
    TextItem.ItemCallback
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text, parent, false),
            onItemClick,
        )
    }

    class ViewHolder(
        view: View,
        private val onItemClick: (item: TextItem) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(android.R.id.text1)
        /**
         * Null until the first bind, so a click before then reports nothing.
         */
        private var item: TextItem? = null

        init {
            textView.setOnClickListener(this::onItemClicked)
        }

        fun bind(item: TextItem) {
            this.item = item
            textView.text = item.label
        }

        private fun onItemClicked(view: View) {
            item?.let(onItemClick)
        }
    }
}
