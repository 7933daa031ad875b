/*
 * Sealed base for immersive post elements, plus their DiffUtil callback.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.recyclerview.widget.DiffUtil

sealed class VerticalPost(open val postId: String) {
    object ItemCallback : DiffUtil.ItemCallback<VerticalPost>() {
        override fun areContentsTheSame(
            oldItem: VerticalPost,
            newItem: VerticalPost
        ): Boolean = oldItem == newItem

        /**
         * Items match on subclass and post id, so an image and a video of one post count as
         * different items.
         */
        override fun areItemsTheSame(
            oldItem: VerticalPost,
            newItem: VerticalPost
        ): Boolean = oldItem::class == newItem::class && oldItem.postId == newItem.postId
    }
}
