/*
 * Pairs a group with a friend. Its id joins the group name and the friend id with an underscore,
 * e.g. Chess_42, and a null name shows as null.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

class GroupMembershipRequest constructor(
    val group: Group,
    val user: Friend
) : WithEntityId {
    override val id: String = "${group.name}_${user.id}"
}
