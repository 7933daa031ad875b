/*
 * Routes a View click to one of six static handlers on other classes, chosen by an integer fixed
 * at construction, and passes each handler the stored callback and the clicked view.
 */
package uk.co.valroro.feature.post.ui.home.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;
import uk.co.valroro.lib.dialog.DialogViewContainer;

// Shared click listener; kind selects which handler receives the callback.
public final class HeaderClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click, so one instance always reaches the same
     * handler.
     */
    public final int kind;

    public final Function0 callback;

    public HeaderClickListener(int n, Function0 function0) {
        this.kind = n;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HeaderAdapter.ViewHolder.handleClick(this.callback, view);
                return;
            case 1:
                MembersGroupView.MoreViewAdapter.ViewHolder.dispatchItemClick(this.callback, view);
                return;
            case 2:
                ProfileHeaderNumbers.onFollowingsClick(this.callback, view);
                return;
            case 3:
                ProfileHeaderNumbers.onFollowersClick(this.callback, view);
                return;
            case 4:
                DialogViewContainer.runCancelCallback(this.callback, view);
                return;
            // Any kind outside 0 to 4, negative values included, runs the action callback handler
            // here.
            default:
                DialogViewContainer.runActionCallback(this.callback, view);
                return;
        }
    }
}
