/*
 * Turns a members search response into the rows of the member directory list: either a group-name
 * header followed by one Member row per search item, or further rows appended to ones already
 * built.
 */
package uk.co.valroro.domain.members.directory

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.design.member.MemberAvatar

sealed class MemberDirectoryListItem(val id: String) {

    data class Header(
        val message: String
    ) : MemberDirectoryListItem(message)

    data class Member(
        val friend: Friend,
        val memberAvatar: MemberAvatar,
        val title: String,
        val subtitle: String?
    ) : MemberDirectoryListItem(friend.id)

    class Factory {
        /**
         * No items gives an empty list with no header; three items give four entries, with the
         * header first and then the rows in response order.
         */
        fun fromSearchResponse(response: MembersSearchResponse) =
            response.members.items.takeIf { it.isNotEmpty() }
                ?.let { listOf(Header(response.groupName)) + it.map { item -> item.toListItem() } }
                ?: emptyList()

        /**
         * Adds no header and drops no duplicates, so 4 cached rows plus 2 new items give 6.
         */
        fun mergeWithCachedItems(response: MembersSearchResponse, cachedItems: List<MemberDirectoryListItem>) = cachedItems + response.members.items.map { it.toListItem() }

        /**
         * Within run, id, avatar, badges and canAcceptMessages are the friend's, while primary and
         * subtitle come from the search item.
         */
        private fun MembersSearchItem.toListItem() = friend.run {
            // The first badge supplies the avatar's badge image and type
            val badge = badges.firstOrNull()
            MemberDirectoryListItem.Member(
                this,
                MemberAvatar(id, avatar, badge?.url?.let(Image.Factory::simple), badge?.media_type, canAcceptMessages),
                this@toListItem.primary,
                this@toListItem.subtitle
            )
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<MemberDirectoryListItem>() {
        override fun areItemsTheSame(oldItem: MemberDirectoryListItem, newItem: MemberDirectoryListItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: MemberDirectoryListItem, newItem: MemberDirectoryListItem): Boolean =
            oldItem.id == newItem.id
    }
}
