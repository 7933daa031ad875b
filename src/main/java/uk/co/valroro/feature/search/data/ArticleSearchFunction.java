/*
 * Adapts NetworkSearchArticles.searchArticlesForOwned to a Kotlin one-argument function: the
 * articles object, query, page number and paywall are fixed at construction, and each invoke call
 * supplies only the owned products.
 */
package uk.co.valroro.feature.search.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.data.OwnedProductsDto;
import uk.co.valroro.feature.paywall.domain.Paywall;

/**
 * Passes the owned products, together with the captured search arguments, to
 * NetworkSearchArticles.searchArticlesForOwned.
 */
public final class ArticleSearchFunction implements Function1 {
    public final NetworkSearchArticles articles;
    public final String query;
    public final int pageNumber;
    public final Paywall paywall;

    public ArticleSearchFunction(NetworkSearchArticles articles, String query, int pageNumber, Paywall paywall) {
        this.articles = articles;
        this.query = query;
        this.pageNumber = pageNumber;
        this.paywall = paywall;
    }

    @Override
    public final Object invoke(Object obj) {
        // The raw Function1 takes Object, so the argument is cast; any other type fails with
        // ClassCastException before the search runs.
        return NetworkSearchArticles.searchArticlesForOwned(articles, query, pageNumber, paywall, (OwnedProductsDto)obj);
    }
}
