/*
 * Adapts one stored target object to the callback interfaces used by the post feeds: an RxJava
 * Function, a SwipeRefreshLayout refresh listener and an RxJava Predicate. Each instance holds a
 * fixed integer type and an untyped target. Every callback casts the target to the class that its
 * type expects. It then forwards the target, with any incoming value, to a static method on a
 * feed, view-model or metadata class. Both fields are final, so an instance behaves the same on
 * every emission.
 */
package uk.co.valroro.feature.post.domain;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.folder.data.DispatchFunction;
import uk.co.valroro.feature.lms.data.MultiDispatchFunction;
import uk.co.valroro.feature.livestream.data.ChannelListFunction;
import uk.co.valroro.feature.member.ui.list.CallbackDispatcher;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModelFunction;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModelFunction;
import uk.co.valroro.feature.post.ui.accountfeed.SharedCallbackFunction;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.OnPostCreateFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallCallback;
import uk.co.valroro.feature.post.ui.create.PostOnWallFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallListFunction;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;

// One class serving as Rx function, refresh listener and predicate; type selects the target.
public final class FeedEventHandler implements Function, SwipeRefreshLayout.OnRefreshListener, Predicate {
    /**
     * Picks the branch that each callback takes, and it must match the runtime class of target,
     * because the casts below throw ClassCastException on a mismatch. Numbers with no case of
     * their own fall into each switch's default branch.
     */
    public final int type;
    /**
     * Passed unchanged as the first argument of every forwarded call. The constructor does not
     * check it against type.
     */
    public final Object target;

    public FeedEventHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores type, so any instance used as a predicate must hold a SharedCallbackFunction target.
     * The boolean comes entirely from PostOnWallViewModel.testSharedCallback.
     */
    @Override
    public boolean test(Object object) {
        return PostOnWallViewModel.testSharedCallback((SharedCallbackFunction) this.target, object);
    }

    @Override
    public void onRefresh() {
        // Only type 5 refreshes an account feed, and every other value treats target as a
        // FriendFeedFragment. For example, new FeedEventHandler(fragment, 5) reaches
        // AccountFeedFragment.refreshFeed, while type 9 reaches FriendFeedFragment.refreshFeed.
        switch (this.type) {
            case 5:
                AccountFeedFragment.refreshFeed((AccountFeedFragment) this.target);
                return;
            default:
                FriendFeedFragment.refreshFeed((FriendFeedFragment) this.target);
                return;
        }
    }

    @Override
    public Object apply(Object object) {
        // Types 0 to 4 go to WallPostsSetMetadata, 6 to 8 to the account feed, 10 to 12 to the
        // friend feed, 13 to 15 to post commands, 16 and 17 to post creation, and 18 onward to the
        // wall-post view model. The result is whatever the forwarded static method returns.
        switch (this.type) {
            case 0:
                return WallPostsSetMetadata.applyCachedChannelList((ChannelListFunction) this.target, object);
            case 1:
                // Types 1 and 4 hold a WallPostsListHandler rather than a ChannelListFunction.
                // Which merge helper receives it depends on the type alone.
                return WallPostsSetMetadata.applyCachedMerge((WallPostsListHandler) this.target, object);
            case 2:
                return WallPostsSetMetadata.applyChannelListUpdate((ChannelListFunction) this.target, object);
            case 3:
                return WallPostsSetMetadata.applyChannelListRefresh((ChannelListFunction) this.target, object);
            case 4:
                return WallPostsSetMetadata.applyFetchedMerge((WallPostsListHandler) this.target, object);
            case 6:
                return AccountFeedViewModel.applyFeedCallback((CallbackDispatcher) this.target, object);
            case 7:
                return AccountFeedViewModel.applyFeedPageCallback((CallbackDispatcher) this.target, object);
            case 8:
                return AccountFeedViewModel.applyFeedFunction((AccountFeedViewModelFunction) this.target, object);
            case 10:
                return FriendFeedViewModel.applyFriendFeed((FriendFeedViewModelFunction) this.target, object);
            case 11:
                return FriendFeedViewModel.applyFriendFeedPage((FriendFeedViewModelFunction) this.target, object);
            case 12:
                return FriendFeedViewModel.applyFeedCallback((CallbackDispatcher) this.target, object);
            case 13:
                return PostCommandViewModel.applyCommand((DispatchFunction) this.target, object);
            case 14:
                return PostCommandViewModel.applyCommandResult((DispatchFunction) this.target, object);
            case 15:
                return PostCommandViewModel.applyCommandCallback((CallbackDispatcher) this.target, object);
            case 16:
                return OnPostCreate.applyDispatch((MultiDispatchFunction) this.target, object);
            case 17:
                return OnPostCreate.applyCreate((OnPostCreateFunction) this.target, object);
            case 18:
                return PostOnWallViewModel.applyMultiDispatch((MultiDispatchFunction) this.target, object);
            case 19:
                return PostOnWallViewModel.applyCallback((PostOnWallCallback) this.target, object);
            case 20:
                return PostOnWallViewModel.applyDispatch((DispatchFunction) this.target, object);
            case 21:
                return PostOnWallViewModel.applyList((PostOnWallListFunction) this.target, object);
            case 22:
                return PostOnWallViewModel.applyCallbackDispatcher((CallbackDispatcher) this.target, object);
            case 24:
                return PostOnWallViewModel.applyPostOnWall((PostOnWallFunction) this.target, object);
            case 25:
                return PostOnWallViewModel.applyPostOnWallResult((PostOnWallFunction) this.target, object);
            case 26:
                return PostOnWallViewModel.applyListUpdate((PostOnWallListFunction) this.target, object);
            case 27:
                return PostOnWallViewModel.applyListResult((PostOnWallListFunction) this.target, object);
            case 28:
                return PostOnWallViewModel.applyCallbackResult((PostOnWallCallback) this.target, object);
            // Every type without its own case lands here and needs a PostOnWallListFunction
            // target. This includes 5, 9, 23, any number above 28 and any negative number.
            default:
                return PostOnWallViewModel.applyListError((PostOnWallListFunction) this.target, object);
        }
    }
}
