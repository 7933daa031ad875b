/*
 * Models the rows of the member directory list, a header or a member, and builds them from a
 * member search response. Each row carries a key, the header's message or the friend's id, which
 * the DiffUtil callback uses to match rows across updates, while data-class equality decides
 * whether a matched row changed. The Factory either starts a fresh list with a header or appends
 * new members behind rows already shown.
 */
package uk.co.valroro.feature.member.ui.directory

import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.design.member.MemberAvatar

sealed class MemberDirectoryListItem(val key: String) {

    data class Header(val message: String) : MemberDirectoryListItem(message)

    data class Member(val friend: Friend, val memberAvatar: MemberAvatar, val title: String, val subtitle: String?) :
        MemberDirectoryListItem(friend.id)

    object ItemCallback : DiffUtil.ItemCallback<MemberDirectoryListItem>() {

        override fun areItemsTheSame(
            oldItem: MemberDirectoryListItem,
            newItem: MemberDirectoryListItem
        ): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(
            oldItem: MemberDirectoryListItem,
            newItem: MemberDirectoryListItem
        ): Boolean = oldItem == newItem
    }

    class Factory @Inject constructor() {

        private fun toMemberItem(item: MembersSearchItem): Member {
            val friend = item.friend
            // Only the first badge is shown; with no badges both the icon and the badge text stay
            // null.
            val badge = friend.badges.firstOrNull()
            val subscriptionIcon = badge?.getIconImageUrl()?.let { Image.fromBaseUrl(it) }
            return Member(
                friend = friend,
                memberAvatar = MemberAvatar(
                    memberId = friend.id,
                    displayName = friend.displayName,
                    avatar = friend.avatar,
                    badge = subscriptionIcon,
                    badgeText = badge?.name,
                    verified = friend.verified
                ),
                title = item.title,
                subtitle = item.shortSubtitle
            )
        }

        fun mergeWithCachedItems(
            response: MembersSearchResponse,
            cachedItems: List<MemberDirectoryListItem>
        ): List<MemberDirectoryListItem> {
            val newItems = response.data.list.map(::toMemberItem)
            // Cached rows come first and no header is added, so cached [Header, A, B] plus
            // response [C] gives [Header, A, B, C]; duplicates are not removed.
            return listOf(cachedItems, newItems).flatten()
        }

        fun createListItems(response: MembersSearchResponse): List<MemberDirectoryListItem> {
            val items = response.data.list
            // An empty result yields an empty list with no header row.
            return if (items.isNotEmpty()) {
                val header = listOf(Header(message = response.searchDescription))
                val members = items.map(::toMemberItem)
                listOf(header, members).flatten()
            } else {
                emptyList()
            }
        }
    }
}
