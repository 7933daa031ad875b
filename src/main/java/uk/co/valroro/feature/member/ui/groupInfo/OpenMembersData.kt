/*
 * Holds a group key as id, plus a title and section type, taken from MemberGroup.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import uk.co.valroro.feature.member.ui.list.MembersFragment

data class OpenMembersData(
    val id: String?,
    val title: String,
    val type: MembersFragment.MembersType
)
