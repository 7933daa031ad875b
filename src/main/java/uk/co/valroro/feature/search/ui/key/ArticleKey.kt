/*
 * Lets page element lists compare article rows: areItemsTheSame requires equal Asset.Article
 * values, while areContentsTheSame compares only ids, and both reject other key types.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.lib.pageelement.PageElement

class ArticleKey(val article: Asset.Article) : PageElement.Key {

    override fun areItemsTheSame(newItem: PageElement.Key): Boolean =
        newItem is ArticleKey && this.article == newItem.article

    override fun areContentsTheSame(newItem: PageElement.Key): Boolean =
        newItem is ArticleKey && this.article.id == newItem.article.id
}
