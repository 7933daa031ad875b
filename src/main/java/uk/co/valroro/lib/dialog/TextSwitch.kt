/*
 * A parcelable switch entry with an id, label and checked state, plus a read-only lookup of
 * entries keyed by id and a DiffUtil callback that matches entries by id and compares them by full
 * data equality.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextSwitch(val id: String, val label: CharSequence, val isChecked: Boolean) : Parcelable {

    data class Group(private val perId: Map<String, TextSwitch>) {
        fun getValues() = perId.values.toList()

        fun isChecked(id: String): Boolean {
            // An id missing from the map reads as unchecked, the same as an entry saved with its
            // switch off.
            val item = perId[id]
            return item?.isChecked ?: false
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<TextSwitch>() {
        override fun areItemsTheSame(
            oldItem: TextSwitch,
            newItem: TextSwitch
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: TextSwitch,
            newItem: TextSwitch
        ) = oldItem == newItem
    }
}
