/*
 * Describes one selectable row as a parcelable pair of an id and a label, with a diff callback
 * that matches rows by id and redraws them when any field differs.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextItem(
    val id: String,
    val label: CharSequence,
) : Parcelable {
    object ItemCallback : DiffUtil.ItemCallback<TextItem>() {
        override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem): Boolean =
            oldItem == newItem
    }
}
