/*
 * Turns a GroupDto into the domain Group, handing images to ImageMapper and looking up each
 * string-coded field through its domain type's fromValue or findByValue.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.LayoutType
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.data.ImageMapper

class GroupMapper @Inject constructor(private val imageMapper: ImageMapper) {
    /**
     * Returns null when the DTO has no key, so GroupMembershipConverter's mapNotNull drops that
     * entry.
     */
    fun toGroup(entry: GroupDto): Group? {
        if (entry.key == null) return null
        // Every string field passes through orEmpty, so each lookup always gets a String; a null
        // layout, for example, reaches LayoutType.fromValue as an empty string. Images are mapped
        // only when present and otherwise stay null.
        return Group(
            id = entry.key,
            name = entry.name,
            membershipType = MembershipType.fromValue(entry.membershipType.orEmpty()),
            postingPermission = PostingPermission.fromValue(entry.postingPermission.orEmpty()),
            hottestFilterEnabled = entry.hottestFilterEnabled,
            membersCount = entry.membersCount,
            userRole = UserRole.findByValue(entry.userRole.orEmpty()),
            image = entry.image?.let { imageMapper.toImage(it) },
            membershipStatus = UserMembership.fromValue(entry.membershipStatus.orEmpty()),
            headerImage = entry.headerImage?.let { imageMapper.toImage(it) },
            description = entry.description,
            layout = LayoutType.fromValue(entry.layout.orEmpty()),
            membersViewable = entry.membersViewable,
            imageDefault = entry.imageDefault,
            commentingEnabled = entry.commentingEnabled,
            sharingEnabled = entry.sharingEnabled,
            highlightAdmins = entry.highlightAdmins,
            highlightNewMembers = entry.highlightNewMembers
        )
    }
}
