/*
 * Shows the member directory rows in a RecyclerView, using ListAdapter with the rows' DiffUtil
 * callback to compute updates. The view type is chosen by position, not by row class: position 0
 * is inflated as a header and every other position as a member row. Member view holders keep the
 * last bound row and pass it to the profile or message callbacks supplied by the adapter's owner
 * when the avatar, the message view or the whole row is tapped.
 */
package uk.co.valroro.feature.member.ui.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.member.R as MemberR
import uk.co.valroro.feature.member.ui.directory.MemberDirectoryListItem.Header
import uk.co.valroro.feature.member.ui.directory.MemberDirectoryListItem.Member
import uk.co.valroro.lib.design.member.MemberAvatarView

internal class MembersDirectoryAdapter(
    private val onProfileClicked: (MemberDirectoryListItem) -> Unit,
    private val onMessageClicked: (MemberDirectoryListItem) -> Unit
) : ListAdapter<MemberDirectoryListItem, RecyclerView.ViewHolder>(MemberDirectoryListItem.ItemCallback) {

    // The first position always holds the header
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_HEADER
        else -> VIEW_TYPE_MEMBER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts leave a holder unbound when its type, chosen by position, does not match
        // the row's class.
        when (val currentItem = getItem(position)) {
            is Member -> {
                (holder as? MemberDirectoryMemberViewHolder)?.bind(currentItem)
            }
            is Header -> {
                (holder as? MemberDirectoryHeaderViewHolder)?.bind(currentItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only the two view types from getItemViewType are handled; any other value throws
        // IllegalStateException.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val root = layoutInflater.inflate(MemberR.layout.member_directory_header_item, parent, false)
                MemberDirectoryHeaderViewHolder(root)
            }
            VIEW_TYPE_MEMBER -> {
                val root = layoutInflater.inflate(MemberR.layout.member_directory_member_item, parent, false)
                MemberDirectoryMemberViewHolder(root, onProfileClicked, onMessageClicked)
            }
            else -> error("Not supported view type")
        }
    }

    class MemberDirectoryMemberViewHolder(
        root: View,
        private val onProfileClicked: (MemberDirectoryListItem) -> Unit,
        private val onMessageClicked: (MemberDirectoryListItem) -> Unit
    ) : RecyclerView.ViewHolder(root) {

        /**
         * Views are looked up lazily on first use, and the !! makes a missing id fail at that
         * point.
         */
        private val titleView: TextView by lazy { itemView.findViewById<TextView>(MemberR.id.member_title)!! }

        private val subtitleView: TextView by lazy { itemView.findViewById<TextView>(MemberR.id.member_subtitle)!! }

        private val avatarView: MemberAvatarView by lazy { itemView.findViewById<MemberAvatarView>(MemberR.id.member_avatar)!! }

        private val badgeView: View by lazy { itemView.findViewById<View>(MemberR.id.member_message)!! }

        /**
         * Touching avatarView and badgeView here resolves their lazy lookups at construction; the
         * listeners read boundItem only when clicked, so taps before the first bind do nothing.
         */
        init {
            avatarView.isFocusable = true
            avatarView.isClickable = true
            avatarView.setOnClickListener { handleProfileClick() }
            badgeView.setOnClickListener { handleMessageClick() }
            itemView.setOnClickListener { handleRootClick() }
        }

        private var boundItem: Member? = null

        fun handleProfileClick() {
            boundItem?.let(onProfileClicked)
        }

        fun handleMessageClick() {
            boundItem?.let(onMessageClicked)
        }

        fun handleRootClick() {
            boundItem?.let(onProfileClicked)
        }

        /**
         * Holders are reused, so every field, including the message view's visibility, is set on
         * each bind to clear the previous row's state.
         */
        fun bind(item: Member) {
            boundItem = item
            avatarView.avatar = item.memberAvatar
            titleView.text = item.title
            subtitleView.text = item.subtitle
            // Messaging is only offered to friends
            badgeView.isVisible = item.friend.relationship == Relationship.FRIEND
        }
    }

    class MemberDirectoryHeaderViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val titleView: TextView by lazy { root.findViewById<TextView>(MemberR.id.header_title)!! }

        fun bind(item: Header) {
            titleView.text = item.message
        }
    }

    /**
     * Header uses 0 and member uses 1; these are the only values onCreateViewHolder accepts.
     */
    private companion object {

        const val VIEW_TYPE_HEADER: Int = 0

        const val VIEW_TYPE_MEMBER: Int = 1
    }
}
