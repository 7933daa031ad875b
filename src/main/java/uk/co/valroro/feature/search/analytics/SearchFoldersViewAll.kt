/*
 * Builds the "search-folders-view-all" analytics event from a session and query.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchFoldersViewAll(
    val session: String,
    val query: String
) : Event() {

    override val name: String = "search-folders-view-all"
    /**
     * Blank queries become the text "null" through takeIf and then toString.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query.takeIf { it.isNotBlank() }.toString()
        )
}
