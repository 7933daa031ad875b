/*
 * Shows Friend suggestions in the shared mention row, binding each display name and loading each
 * avatar through GlideImageDisplayer. Row inflation and click forwarding come from
 * MentionsAdapter.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.image.GlideImageDisplayer

class MentionUsersAdapter(private val onClick: (user: Friend) -> Unit) :
    MentionsAdapter<Friend>(callback = object : DiffUtil.ItemCallback<Friend>() {
        override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean = oldItem == newItem
        /**
         * Friends are matched by id. A changed name or avatar on the same id therefore rebinds the
         * existing row rather than counting as a new item.
         */
        override fun areItemsTheSame(oldItem: Friend, newItem: Friend): Boolean = oldItem.id == newItem.id
    }) {

    override fun createViewHolder(itemView: View) = FriendViewHolder(itemView, onClick)

    class FriendViewHolder(itemView: View, onClick: (friend: Friend) -> Unit) : ViewHolder<Friend>(itemView, onClick) {

        private var avatarView: ImageView? = null

        init {
            avatarView = itemView.findViewById(R.id.avatarId)
        }

        override fun bindItem(item: Friend) {
            textView.text = item.displayName
            // The avatar is made visible on each bind before its image is loaded. If no avatar
            // view was found in the row, only the name is bound.
            avatarView?.let { avatar ->
                avatar.visibility = View.VISIBLE
                GlideImageDisplayer.displayAvatar(item.avatar, avatar)
            }
        }
    }

}
