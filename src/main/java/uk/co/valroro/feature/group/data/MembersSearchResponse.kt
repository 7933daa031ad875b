/*
 * Built by MembersConverter.toMembersSearchResponse; totalCount is 0 when the server's meta omits
 * it.
 */
package uk.co.valroro.feature.group.data

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.group.domain.MembersSearchItem

data class MembersSearchResponse(
    val data: ListWithNextPage<MembersSearchItem>,
    val totalCount: Int,
    val searchDescription: String
)
