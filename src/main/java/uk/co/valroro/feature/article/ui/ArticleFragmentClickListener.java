/*
 * Click listener that forwards each click and its view to a static ArticleFragment handler, chosen
 * by the kind fixed at construction.
 */
package uk.co.valroro.feature.article.ui;

import android.view.View;

/**
 * Routes a click to one of the ArticleFragment click handlers, chosen by kind.
 */
public final class ArticleFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ArticleFragment receiver;

    public ArticleFragmentClickListener(ArticleFragment articleFragment, int kind) {
        this.kind = kind;
        this.receiver = articleFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ArticleFragment receiver = this.receiver;
        // Only kind 0 goes to forwardNavigateClick. Any other value, including a negative one,
        // goes to forwardClick, so kind 1 and kind 7 behave the same.
        switch (kind) {
            case 0:
                ArticleFragment.forwardNavigateClick(receiver, view);
                return;
            default:
                ArticleFragment.forwardClick(receiver, view);
                return;
        }
    }
}
