/*
 * Models a group as an entity with an id. Every other field has a default, so Java callers get
 * overloaded constructors. Derived flags read the membership type, membership status, role and
 * posting permission. Only membershipStatus is mutable, so the status-based flags and data-class
 * equality change when it does.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.image.domain.Image

data class Group @JvmOverloads constructor(
        override val id: String,
        val name: String? = null,
        val membershipType: MembershipType? = MembershipType.SECRET,
        val postingPermission: PostingPermission? = PostingPermission.ADMIN,
        val hottestFilterEnabled: Boolean = true,
        val membersCount: Int = 0,
        val userRole: UserRole? = UserRole.USER,
        val description: String? = "",
        val layout: LayoutType? = LayoutType.CLASSIC,
        val image: Image? = null,
        val headerImage: Image? = null,
        var membershipStatus: UserMembership? = UserMembership.NOT_MEMBER,
        val membersViewable: Boolean = true,
        val imageDefault: Boolean = false,
        val commentingEnabled: Boolean = true,
        val sharingEnabled: Boolean = true,
        val highlightAdmins: Boolean = false,
        val highlightNewMembers: Boolean = false
) : WithEntityId {

    /**
     * Each type check compares against one constant, so a null membershipType makes all of them
     * false, and isClosed too.
     */
    val isMandatory: Boolean get() = membershipType == MembershipType.MANDATORY

    val isMember: Boolean get() = membershipStatus == UserMembership.MEMBER

    val isPrivate: Boolean get() = membershipType == MembershipType.PRIVATE

    val isPublic: Boolean get() = membershipType == MembershipType.PUBLIC

    val isSecret: Boolean get() = membershipType == MembershipType.SECRET

    // Closed to outsiders: only members read it and new members come by request or invitation.
    val isClosed: Boolean get() = isPrivate || isSecret

    val isAdmin: Boolean get() = userRole == UserRole.ADMIN

    /**
     * Any status other than NOT_MEMBER or REQUESTED counts as joined, including null. A null
     * status therefore gives true here while isMember gives false.
     */
    val isJoined: Boolean
        get() = membershipStatus != UserMembership.NOT_MEMBER && membershipStatus != UserMembership.REQUESTED

    /**
     * An admin can post whatever postingPermission says. For everyone else only EVERYONE allows
     * it, so ADMIN or a null permission blocks them.
     */
    val canPost: Boolean
        get() = postingPermission == PostingPermission.EVERYONE || userRole == UserRole.ADMIN

    fun hasDefaultSmallImage(): Boolean {
        // Only the first entry of byAscendingHeight is checked, and a null anywhere gives
        // false.
        return image?.byAscendingHeight?.getOrNull(0)?.baseUrl?.startsWith("default_group_small") ?: false
    }
}
