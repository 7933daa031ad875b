/*
 * Holds group membership requests and optional pagination metadata; both default to empty or null.
 */
package uk.co.valroro.feature.group.domain

import uk.co.valroro.lib.pagination.data.MetaDto

data class GroupMembershipRequestsResponse(
    val groupMembershipRequests: List<GroupMembershipRequest> = emptyList(),
    val meta: MetaDto? = null
)
