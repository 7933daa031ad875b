/*
 * Parcelable image or video entry that can travel in Intent bundles, with a DiffUtil callback for
 * list updates.
 */
package uk.co.valroro.feature.media

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaItem(
    val id: String,
    val imageUrl: String? = null,
    val isVideo: Boolean = false
) : Parcelable {

    object DiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Items match by id alone. Contents use full data-class equality.
         */
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
