/*
 * Builds the "search-hashtag-click" analytics event from a session, query and hashtag.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchHashtagClick(
    val session: String,
    val query: String,
    val hashtag: String
) : Event() {

    override val name: String = "search-hashtag-click"
    /**
     * Computed on each read; a blank or whitespace-only query is sent as "null".
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query.takeIf { it.isNotBlank() }.toString(),
            "hashtag" to hashtag
        )
}
