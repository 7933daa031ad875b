/*
 * Keys a search either by id or by url, each carrying a result limit.
 */
package uk.co.valroro.feature.folder.data

sealed interface SearchKey {
    data class Id(val id: String, val limit: Int) : SearchKey
    data class Url(val url: String, val limit: Int) : SearchKey
}
