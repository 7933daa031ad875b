/*
 * Builds the "search-article-click" analytics event from a session, query and article id.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchArticleClick(
    val session: String,
    val query: String,
    val articleId: String
) : Event() {

    override val name: String = "search-article-click"
    /**
     * Built on each read; a blank query turns into the text "null".
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query.takeIf { it.isNotBlank() }.toString(),
            "article_id" to articleId
        )
}
