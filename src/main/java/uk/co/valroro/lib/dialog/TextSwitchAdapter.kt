package uk.co.valroro.lib.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class TextSwitchAdapter(private val onItemChanged: (TextSwitch) -> Unit) :
    ListAdapter<TextSwitch, TextSwitchAdapter.ViewHolder>(TextSwitch.ItemCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.text_switch_item,
            parent,
            false
        )

        return ViewHolder(view, onItemChanged)
    }

    internal class ViewHolder(
        itemView: View,
        onItemChanged: (TextSwitch) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read when the switch fires, so a recycled holder reports the item it currently shows.
         * Null before the first bind, so no callback fires.
         */
        private var item: TextSwitch? = null
        private val textView: TextView = itemView.findViewById(android.R.id.text1)

        @SuppressLint("UseSwitchCompatOrMaterialCode")
        private val switchView: Switch = itemView.findViewById(android.R.id.checkbox)
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            item?.let { item ->
                onItemChanged(item.copy(isChecked = isChecked))
            }
        }

        fun bind(item: TextSwitch) {
            this.item = item
            textView.text = item.label

            // Detached while the bound state is applied, so setting the switch here is not
            // reported as a user change.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = item.isChecked
            switchView.setOnCheckedChangeListener(checkedListener)
        }
    }
}
