/*
 * Builds display-ready member groups for four membership kinds. Each factory method turns the
 * given friends into avatar cells, picks a singular or plural title by count and tags the group
 * with its MembersType, leaving groupKey null. totalCount is taken as given and is never checked
 * against the friends list, so cells can be fewer than the count in the title. toOpenMembersData
 * then passes the key, title and type on without the cells.
 */
package uk.co.valroro.domain.groupInfo

import android.app.Application
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.wall.members.OpenMembersData

/**
 * totalCount is independent of cells.size, since the factories copy both straight from their
 * arguments.
 */
data class MemberGroup(
    val groupKey: String? = null,
    val title: String,
    val cells: List<MembersGroupView.Cell>,
    val totalCount: Int,
    val type: MembersFragment.MembersType
) {
    class Factory(val application: Application) {
        fun createAdminsGroup(
            friends: List<Friend>,
            totalCount: Int
        ) = MemberGroup(
            title = formatTitle(R.string.S3, R.string.T3, totalCount),
            cells = friends.map { it.toCell() },
            totalCount = totalCount,
            type = MembersFragment.MembersType.ADMINS
        )

        fun createGroupMembersGroup(
            friends: List<Friend>,
            totalCount: Int
        ) = MemberGroup(
            title = formatTitle(R.string.S, R.string.T, totalCount),
            cells = friends.map { it.toCell() },
            totalCount = totalCount,
            type = MembersFragment.MembersType.GROUP
        )

        fun createAppNewGroup(
            friends: List<Friend>,
            totalCount: Int
        ) = MemberGroup(
            title = formatTitle(R.string.P3, R.string.Q3, totalCount),
            cells = friends.map { it.toCell() },
            totalCount = totalCount,
            type = MembersFragment.MembersType.APP_NEW
        )

        fun createGroupNewGroup(
            friends: List<Friend>,
            totalCount: Int
        ) = MemberGroup(
            title = formatTitle(R.string.U3, R.string.V3, totalCount),
            cells = friends.map { it.toCell() },
            totalCount = totalCount,
            type = MembersFragment.MembersType.GROUP_NEW
        )

        /**
         * The plural resource is used for every count except exactly 1, so 0 and 2500 use
         * resPlural and only 1 uses resSingular; the count, run through LargeNumbersFormatter, is
         * the string's format argument.
         */
        fun formatTitle(resSingular: Int, resPlural: Int, totalCount: Int): String {
            return application.getString(
                if (totalCount != 1) resPlural else resSingular,
                LargeNumbersFormatter.format(totalCount)
            )
        }

        /**
         * getOrNull keeps an empty badge list from throwing; with no badge the avatar gets a null
         * image and a null color.
         */
        fun Friend.toCell(): MembersGroupView.Cell {
            // Only the first badge is shown on the avatar
            val badge = badges.getOrNull(0)
            return MembersGroupView.Cell(
                id,
                name,
                MemberAvatar(
                    id,
                    avatar,
                    badge?.logoUrl?.let { Image.fromUrl(it) },
                    badge?.color
                )
            )
        }
    }

    /**
     * Drops the cells and totalCount, so the receiver has only the key, title and type to work
     * from.
     */
    fun toOpenMembersData() = OpenMembersData(
        groupKey,
        title,
        type
    )
}
