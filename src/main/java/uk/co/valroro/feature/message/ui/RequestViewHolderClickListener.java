/*
 * Dispatches a click to one of three RequestViewHolder static handlers, passing the bound holder
 * and the clicked view. The id set at construction picks onAcceptClick for 0, onDeclineClick for
 * 1, and onItemClick otherwise.
 */
package uk.co.valroro.feature.message.ui;

import android.view.View;

// Click listener for RequestViewHolder; the id selects the handler.
public final class RequestViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final RequestViewHolder holder;

    public RequestViewHolderClickListener(RequestViewHolder requestViewHolder, int i) {
        this.id = i;
        this.holder = requestViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                RequestViewHolder.onAcceptClick(this.holder, view);
                return;
            case 1:
                RequestViewHolder.onDeclineClick(this.holder, view);
                return;
            // Every id other than 0 and 1 lands here, so this branch also absorbs out-of-range
            // ids.
            default:
                RequestViewHolder.onItemClick(this.holder, view);
                return;
        }
    }
}
