/*
 * Shows hashtag suggestions in the shared mention list: rows use the common item layout with the
 * avatar hidden, and a click on a row passes its HashtagItem to onClick.
 */
package uk.co.valroro.feature.mention.ui

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.hashtag.domain.HashtagItem

class MentionHashtagsAdapter(
    private val onClick: (HashtagItem) -> Unit
) : MentionsAdapter<HashtagItem>(
    object : DiffUtil.ItemCallback<HashtagItem>() {
        override fun areContentsTheSame(
            oldItem: HashtagItem,
            newItem: HashtagItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HashtagItem,
            newItem: HashtagItem
        ): Boolean {
            // Same text means same row; the equality check above then decides whether that row
            // must be rebound.
            return oldItem.text == newItem.text
        }
    }
) {

    override fun createItemViewHolder(itemView: View): HashTagViewHolder {
        return HashTagViewHolder(
            itemView,
            onClick
        )
    }

    class HashTagViewHolder(
        itemView: View,
        onClick: (HashtagItem) -> Unit
    ) : MentionsAdapter.ViewHolder<HashtagItem>(itemView, onClick) {

        override fun onBind(item: HashtagItem) {
            titleView.text = item.text
            imageView.visibility = View.GONE
        }
    }
}
