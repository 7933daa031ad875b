/*
 * Zero-argument function holding a view model and a long. Id 0 casts the view model to
 * FriendsPagerActivityVM and calls its loadFriend handler, and any other id casts it to
 * FriendFeedViewModel. Both pass the long.
 */
package uk.co.valroro.feature.member.ui.follower;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;

public final class ViewModelLongSupplier implements Function0 {
    public final int id;
    public final long value;
    public final ViewModel viewModel;

    public ViewModelLongSupplier(ViewModel viewModel, long j, int i) {
        this.id = i;
        this.viewModel = viewModel;
        this.value = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast follows the id, so pairing id 0 with any other view-model type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return FriendsPagerActivityVM.loadFriend$lambda$0((FriendsPagerActivityVM) this.viewModel, this.value);
            default:
                return FriendFeedViewModel.friendFeedItems$lambda$1((FriendFeedViewModel) this.viewModel, this.value);
        }
    }
}
