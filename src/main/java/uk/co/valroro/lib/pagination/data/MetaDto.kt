/*
 * Holds the paging metadata parsed by Gson and converts it into a PaginationMeta for the domain
 * layer.
 */
package uk.co.valroro.lib.pagination.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.lib.pagination.domain.PaginationMeta

class MetaDto(
    @SerializedName("first") val first: String? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("total_count") val totalCount: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null
) {
    class Mapper @Inject constructor() {

        /**
         * A null meta gives null first and next and zero counts. For example, MetaDto(next = "a",
         * totalPages = null) maps to totalPages 0 with next kept as "a". Arguments go in the order
         * first, next, totalPages, totalCount.
         */
        operator fun invoke(meta: MetaDto?): PaginationMeta {
            val first = meta?.first
            val next = meta?.next
            val totalPages = meta?.totalPages ?: 0
            return PaginationMeta(first, next, totalPages, meta?.totalCount ?: 0)
        }
    }
}
