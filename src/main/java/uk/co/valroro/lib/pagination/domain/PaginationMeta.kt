/*
 * Pagination details: optional first and next page URLs and page and item totals, which default to
 * null and zero.
 */
package uk.co.valroro.lib.pagination.domain

public data class PaginationMeta(
    public val firstPageUrl: String? = null,
    public val nextPageUrl: String? = null,
    public val totalPages: Int = 0,
    public val totalCount: Int = 0,
)
