/*
 * Kotlin one-argument function that pairs the stored string with each ArticleAsset it receives. It
 * passes both, with the ArticleVM, to onAssetReceived or onAssetUpdated and returns that handler's
 * result.
 */
package uk.co.valroro.feature.article.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;

/**
 * Routes an ArticleAsset callback to one of the ArticleVM handlers, chosen by kind.
 */
public final class ArticleVMAssetInvoker implements Function1 {
    public final int kind;
    public final ArticleVM receiver;
    public final String value;

    public ArticleVMAssetInvoker(ArticleVM articleVM, String value, int kind) {
        this.kind = kind;
        this.receiver = articleVM;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 goes to onAssetReceived and any other kind goes to onAssetUpdated. Both branches
        // cast the argument to ArticleAsset, so any other type throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    String value = this.value;
                    ArticleAsset asset = (ArticleAsset) obj;
                    return ArticleVM.onAssetReceived(receiver, value, asset);
                }
            default:
                {
                    String value = this.value;
                    ArticleAsset asset = (ArticleAsset) obj;
                    return ArticleVM.onAssetUpdated(receiver, value, asset);
                }
        }
    }
}
