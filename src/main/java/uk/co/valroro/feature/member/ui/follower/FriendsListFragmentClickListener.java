/*
 * Click listener bound to a FriendsListFragment that forwards the tapped view to one of two static
 * fragment handlers, chosen by the id fixed at construction.
 */
package uk.co.valroro.feature.member.ui.follower;

import android.view.View;

public final class FriendsListFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final FriendsListFragment fragment;

    public FriendsListFragmentClickListener(FriendsListFragment friendsListFragment, int i) {
        this.id = i;
        this.fragment = friendsListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 reaches the first handler, and every other id goes to the second.
        switch (this.id) {
            case 0:
                FriendsListFragment.onViewCreated$lambda$9$lambda$7(this.fragment, view);
                return;
            default:
                FriendsListFragment.onViewCreated$lambda$9$lambda$8(this.fragment, view);
                return;
        }
    }
}
