/*
 * Shows member directory rows in a RecyclerView, using a header view holder at position 0 and
 * member view holders at every other position. ListAdapter holds the list and diffs updates with
 * MemberDirectoryListItem.ItemCallback. onCreateViewHolder inflates a layout by view type, and
 * onBindViewHolder fills the holder from the item. Taps on a member row are passed to the two
 * callbacks given to the constructor.
 */
package uk.co.valroro.domain.members.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.lib.design.member.MemberAvatarView

class MembersDirectoryAdapter(
    private val onProfileClicked: (MemberDirectoryListItem.Member) -> Unit,
    private val onMessageClicked: (MemberDirectoryListItem.Member) -> Unit
) : ListAdapter<MemberDirectoryListItem, RecyclerView.ViewHolder>(
    MemberDirectoryListItem.ItemCallback
) {
    class MemberDirectoryMemberViewHolder(
        private val root: View,
        private val onProfileClicked: (MemberDirectoryListItem.Member) -> Unit,
        private val onMessageClicked: (MemberDirectoryListItem.Member) -> Unit
    ) : RecyclerView.ViewHolder(root) {
        /**
         * Null until bind runs. The click listeners read it at tap time, so a tap before binding
         * does nothing and a recycled holder reports whichever member it last showed.
         */
        private var member: MemberDirectoryListItem.Member? = null

        private val memberName: TextView by lazy { root.findViewById<TextView>(R.id.N3) }
        private val memberTitle: TextView by lazy { root.findViewById<TextView>(R.id.O3) }
        private val avatarWidget: MemberAvatarView by lazy { root.findViewById<MemberAvatarView>(R.id.M3) }
        private val messageButton: View by lazy { root.findViewById<View>(R.id.E0) }

        /**
         * Using avatarWidget and messageButton here resolves their lazy views when the holder is
         * created; tapping either the row or the avatar opens the profile.
         */
        init {
            avatarWidget.isFocusable = true
            avatarWidget.isClickable = true
            avatarWidget.setOnClickListener { member?.let(onProfileClicked) }
            messageButton.setOnClickListener { member?.let(onMessageClicked) }
            root.setOnClickListener { member?.let(onProfileClicked) }
        }

        fun bind(item: MemberDirectoryListItem.Member) {
            this.member = item
            memberName.text = item.title
            memberTitle.text = item.subtitle
            // The message button appears only for members whose relationship is FRIEND, and every
            // other relationship hides it.
            messageButton.isVisible = item.friend.relationship == Relationship.FRIEND
            avatarWidget.setAvatar(item.memberAvatar)
        }
    }

    class MemberDirectoryHeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val label: TextView by lazy { itemView.findViewById<TextView>(R.id.s3) }

        fun bind(item: MemberDirectoryListItem.Header) {
            label.text = item.message
        }
    }

    companion object {
        private const val ITEM_TYPE_MEMBER = 1
        private const val ITEM_TYPE_HEADER = 0
    }

    /**
     * Binds only when the holder's class matches the item's subtype; on a mismatch the holder
     * keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MemberDirectoryListItem.Member -> if (holder is MemberDirectoryMemberViewHolder) holder.bind(item)
            is MemberDirectoryListItem.Header -> if (holder is MemberDirectoryHeaderViewHolder) holder.bind(item)
        }
    }

    /**
     * viewType comes from getItemViewType, so 0 gives the header layout and 1 gives the member
     * layout; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.J, parent, false)
                MemberDirectoryHeaderViewHolder(view)
            }
            ITEM_TYPE_MEMBER -> {
                val view = inflater.inflate(R.layout.I, parent, false)
                MemberDirectoryMemberViewHolder(view, onProfileClicked, onMessageClicked)
            }
            else -> throw IllegalStateException("Not supported view type")
        }
    }

    // The header always takes the first position
    override fun getItemViewType(position: Int): Int =
        when (position) {
            // The type depends only on the position, not on the item stored there.
            0 -> ITEM_TYPE_HEADER
            else -> ITEM_TYPE_MEMBER
        }
}
