/*
 * Routes a click on a poll item row to one of two PollItemAdapter.ViewHolder handlers, passing the
 * item's view data, the holder and the clicked view. The id set at construction decides which
 * handler runs. The data and holder are captured when the listener is built and reused on every
 * later click, so a row rebound to new data needs a new listener before the handler sees that
 * data.
 */
package uk.co.valroro.feature.post.ui.widgets.wall;

import android.view.View;

import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData;

public final class PollItemClickListener implements View.OnClickListener {
    // Selects which lambda body this instance dispatches to
    public final int id;
    public final PollItemViewData data;
    public final PollItemAdapter.ViewHolder holder;

    public PollItemClickListener(PollItemViewData pollItemViewData, PollItemAdapter.ViewHolder viewHolder, int id) {
        this.id = id;
        this.data = pollItemViewData;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PollItemAdapter.ViewHolder.lambda$new$1$PollItemAdapter$ViewHolder(this.data, this.holder, view);
                return;
            default:
                PollItemAdapter.ViewHolder.lambda$new$0$PollItemAdapter$ViewHolder(this.data, this.holder, view);
                return;
        }
    }
}
