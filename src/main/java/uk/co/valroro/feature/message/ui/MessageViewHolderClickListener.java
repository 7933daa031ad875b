/*
 * Turns a View click into a call on one of two MessageViewHolder handlers, passing along the bound
 * holder and the clicked view. The id fixed at construction chooses the handler, and only 0
 * selects onAvatarClick.
 */
package uk.co.valroro.feature.message.ui;

import android.view.View;

// Click listener for MessageViewHolder; the id selects the handler.
public final class MessageViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final MessageViewHolder holder;

    public MessageViewHolderClickListener(MessageViewHolder messageViewHolder, int i) {
        this.id = i;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MessageViewHolder.onAvatarClick(this.holder, view);
                return;
            // Every id except 0 runs onMessageClick, including out-of-range ids.
            default:
                MessageViewHolder.onMessageClick(this.holder, view);
                return;
        }
    }
}
