/*
 * Builds the "search-article-view-all" analytics event, with the article id defaulting to "0".
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchArticleViewAll(
    val session: String,
    val query: String,
    val articleId: String = "0"
) : Event() {

    override val name: String = "search-article-view-all"
    /**
     * A blank query is sent as the text "null", since takeIf yields null for it.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "session" to session,
            "query" to query.takeIf { it.isNotBlank() }.toString(),
            "article_id" to articleId
        )
}
