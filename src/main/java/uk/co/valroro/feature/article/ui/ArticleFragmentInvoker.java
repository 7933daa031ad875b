/*
 * Kotlin one-argument function that casts its argument to the type a static ArticleFragment
 * handler takes, calls that handler for the stored kind and returns its result.
 */
package uk.co.valroro.feature.article.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;
import uk.co.valroro.feature.webview.WebChromeEvent;

/**
 * Routes a single-argument callback to one of the ArticleFragment handlers, chosen by kind.
 */
public final class ArticleFragmentInvoker implements Function1 {
    public final int kind;
    public final ArticleFragment receiver;

    public ArticleFragmentInvoker(ArticleFragment articleFragment, int kind) {
        this.kind = kind;
        this.receiver = articleFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ArticleFragment receiver = this.receiver;
        // Kinds 0, 1 and 2 cast to WebChromeEvent, Integer and Integer, and any other kind casts
        // to ArticleAsset. An argument of the wrong type throws ClassCastException, while null
        // passes the cast unchanged.
        switch (kind) {
            case 0:
                return ArticleFragment.forwardWebChromeEvent(receiver, (WebChromeEvent) obj);
            case 1:
                return ArticleFragment.handleIntegerUpdate(receiver, (Integer) obj);
            case 2:
                return ArticleFragment.handleIntegerEvent(receiver, (Integer) obj);
            default:
                return ArticleFragment.handleArticleAsset(receiver, (ArticleAsset) obj);
        }
    }
}
