/*
 * Shows hashtag suggestions in the shared mention row. MentionsAdapter handles inflation and click
 * forwarding, and this class adds only diffing and binding.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.hashtag.domain.HashtagItem

class MentionHashtagsAdapter(private val onClick: (hashtag: HashtagItem) -> Unit) :
    MentionsAdapter<HashtagItem>(callback = object : DiffUtil.ItemCallback<HashtagItem>() {
        override fun areContentsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean = oldItem == newItem
        /**
         * Hashtags with the same text count as the same row, and areContentsTheSame's full
         * equality then decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean = oldItem.text == newItem.text
    }) {

    override fun createViewHolder(itemView: View) = HashTagViewHolder(itemView, onClick)

    class HashTagViewHolder(
        itemView: View,
        onClick: (hashtag: HashtagItem) -> Unit
    ) : ViewHolder<HashtagItem>(itemView, onClick) {
        override fun bindItem(item: HashtagItem) {
            textView.text = item.text
            // Hashtags have no image, so the avatar view in the shared row layout is hidden on
            // every bind.
            imageView.visibility = View.GONE
        }
    }

}
