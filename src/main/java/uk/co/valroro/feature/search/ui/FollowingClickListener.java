/*
 * Forwards a view click to one of two static handlers on a FollowingViewHolder. Each call passes
 * the holder captured at construction together with the clicked view. Kind 0 goes to handleClick,
 * and every other value goes to handleNestedClick.
 */
package uk.co.valroro.feature.search.ui;

import android.view.View;

public final class FollowingClickListener implements View.OnClickListener {
    // Selects which holder handler the click is forwarded to.
    public final int kind;
    public final HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder holder;

    public FollowingClickListener(HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder followingViewHolder, int i) {
        this.kind = i;
        this.holder = followingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder.handleClick(this.holder, view);
                return;
            // Any kind except 0, negatives included, takes the nested path.
            default:
                HashtagFollowingAdapter.ItemsAdapter.FollowingViewHolder.handleNestedClick(this.holder, view);
                return;
        }
    }
}
