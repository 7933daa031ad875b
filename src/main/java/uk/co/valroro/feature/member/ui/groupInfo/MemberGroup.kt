/*
 * Describes one section of group members and builds it from lists of Friend. The Factory's four
 * create methods differ only in the string resources used for the title and the MembersType they
 * set. Each one turns every friend into a cell through toCell and leaves groupKey null for the
 * caller to fill in. toOpenMembersData copies the key, title and type into an OpenMembersData.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.app.Application
import androidx.annotation.StringRes
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.resources.R as LibResources

/**
 * totalCount is supplied apart from cells, so it can differ from cells.size; titles are built from
 * totalCount.
 */
data class MemberGroup(
    val groupKey: String? = null,
    val title: String,
    val cells: List<MembersGroupView.Cell>,
    val totalCount: Int,
    val type: MembersFragment.MembersType
) {
    fun toOpenMembersData() = OpenMembersData(groupKey, title, type)

    /**
     * Uses the Application only to resolve string resources when formatting titles.
     */
    class Factory @Inject constructor(
        private val application: Application
    ) {

        // Passes totalCount, not friends.size, to the title, so a section showing a few friends
        // can be titled with the full count.
        fun createAdmins(friends: List<Friend>, totalCount: Int): MemberGroup {
            val title = formatTitle(
                singularResId = LibResources.string.L6,
                pluralResId = LibResources.string.M6,
                longValue = totalCount
            )

            return MemberGroup(
                title = title,
                cells = friends.map(::toCell),
                totalCount = totalCount,
                type = MembersFragment.MembersType.ADMINS
            )
        }

        fun createNewGroupMembers(friends: List<Friend>, totalCount: Int): MemberGroup {
            val title = formatTitle(
                singularResId = LibResources.string.N6,
                pluralResId = LibResources.string.O6,
                longValue = totalCount
            )

            return MemberGroup(
                title = title,
                cells = friends.map(::toCell),
                totalCount = totalCount,
                type = MembersFragment.MembersType.GROUP_NEW
            )
        }

        fun createNewAppMembers(friends: List<Friend>, totalCount: Int): MemberGroup {
            val title = formatTitle(
                singularResId = LibResources.string.H6,
                pluralResId = LibResources.string.I6,
                longValue = totalCount
            )

            return MemberGroup(
                title = title,
                cells = friends.map(::toCell),
                totalCount = totalCount,
                type = MembersFragment.MembersType.APP_NEW
            )
        }

        fun createMembers(friends: List<Friend>, totalCount: Int): MemberGroup {
            val title = formatTitle(
                singularResId = LibResources.string.z0,
                pluralResId = LibResources.string.A0,
                longValue = totalCount
            )

            return MemberGroup(
                title = title,
                cells = friends.map(::toCell),
                totalCount = totalCount,
                type = MembersFragment.MembersType.GROUP
            )
        }

        // Only a count of exactly 1 picks the singular resource; 0, negatives and every other
        // count pick the plural. The count goes through LargeNumbersFormatter and is then used as
        // the format argument, so 1 yields the singular string and 42 yields the plural string
        // with the formatted 42.
        private fun formatTitle(
            @StringRes singularResId: Int,
            @StringRes pluralResId: Int,
            longValue: Int
        ): String {
            val formatResId = when (longValue) {
                1 -> singularResId
                else -> pluralResId
            }

            return application.getString(
                formatResId,
                LargeNumbersFormatter.format(longValue.toLong())
            )
        }

        // Only the first badge is used. With no badges, both badge and badgeText are null.
        private fun toCell(friend: Friend): MembersGroupView.Cell {
            // The avatar and the cell share friend.id and displayName. The badge stays null when
            // the first badge has no icon URL, though badgeText can still be set from that badge's
            // name.
            val memberAvatar = MemberAvatar(
                memberId = friend.id,
                displayName = friend.displayName,
                avatar = friend.avatar,
                badge = friend.badges.getOrNull(0)?.getIconImageUrl()?.let {
                    Image.fromBaseUrl(it)
                },
                badgeText = friend.badges.getOrNull(0)?.name
            )
            return MembersGroupView.Cell(
                id = friend.id,
                label = friend.displayName,
                avatar = memberAvatar
            )
        }
    }
}
