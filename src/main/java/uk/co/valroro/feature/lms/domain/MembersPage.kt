/*
 * Pairs member group cells with pagination metadata; EMPTY is a shared page with no cells and
 * default metadata.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class MembersPage(
    val data: List<MembersGroupView.Cell>,
    val meta: PaginationMeta
) {
    companion object {
        val EMPTY = MembersPage(emptyList(), PaginationMeta())
    }
}
