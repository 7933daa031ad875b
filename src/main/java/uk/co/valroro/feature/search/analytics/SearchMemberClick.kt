/*
 * Builds the "search-member-click" analytics event, reporting the user id under "user_id".
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchMemberClick(
    val session: String,
    val query: String,
    val userId: String
) : Event() {

    override val name: String = "search-member-click"
    /**
     * A blank query maps to the text "null"; other queries pass through unchanged.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query.takeIf { it.isNotBlank() }.toString(),
            "user_id" to userId
        )
}
