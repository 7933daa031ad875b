/*
 * A RecyclerView adapter that shows either no rows or one static row inflated from layoutRes,
 * driven by showPlaceholder. The single "?" item only gives DiffUtil something to insert or
 * remove. Binding does nothing because the layout holds no data.
 */
package uk.co.valroro.feature.event.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OneItemAdapter(
    @LayoutRes private val layoutRes: Int,
) : ListAdapter<String, OneItemAdapter.ViewHolder>(object :
    DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}) {
    // Setting true submits one item and setting false submits an empty list; assigning the same
    // value again resubmits an equal list.
    var showPlaceholder = false
        set(value) {
            field = value
            if (value) {
                submitList(listOf("?"))
            } else {
                submitList(emptyList())
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(layoutRes, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
