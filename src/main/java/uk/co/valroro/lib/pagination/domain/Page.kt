/*
 * Holds one page of results with its pagination metadata; the factories build an empty or one-item
 * page whose metadata keeps every default.
 */
package uk.co.valroro.lib.pagination.domain

public data class Page<T>(
    public val data: List<T>,
    public val meta: PaginationMeta
) {

    public companion object {

        public fun <T> empty() : Page<T> {
            return Page(emptyList(), PaginationMeta())
        }

        public fun <T> single(instance: T) : Page<T> {
            return Page(listOf(instance), PaginationMeta())
        }
    }
}
