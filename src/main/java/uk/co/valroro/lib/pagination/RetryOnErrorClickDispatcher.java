/*
 * A click listener that holds one PagingDataAdapter. Kind 0 routes the click to
 * onRetryButtonClick, and every other kind routes it to onRetryLinkClick. Both are static methods
 * on LayoutFactories$retryOnErrorLayout$2 that receive the adapter and the clicked view, so both
 * retry controls act on the same adapter.
 */
package uk.co.valroro.lib.pagination;

import android.view.View;

import androidx.paging.PagingDataAdapter;

public final class RetryOnErrorClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PagingDataAdapter adapter;

    public RetryOnErrorClickDispatcher(PagingDataAdapter pagingDataAdapter, int n) {
        this.kind = n;
        this.adapter = pagingDataAdapter;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        PagingDataAdapter pagingDataAdapter = this.adapter;
        switch (n) {
            case 0: {
                LayoutFactories$retryOnErrorLayout$2.onRetryButtonClick(pagingDataAdapter, view);
                return;
            }
            default: {
                LayoutFactories$retryOnErrorLayout$2.onRetryLinkClick(pagingDataAdapter, view);
                return;
            }
        }
    }
}
