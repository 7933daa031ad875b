/*
 * Builds the "search-member-view-all" event, with the user id defaulting to "0".
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchMemberViewAll(
    val session: String,
    val query: String,
    val userId: String = "0"
) : Event() {

    override val name: String = "search-member-view-all"
    /**
     * Query is sent as given here, so a blank query stays blank rather than becoming "null".
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query,
            "user_id" to userId
        )
}
