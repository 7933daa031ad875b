/*
 * Gathers many single-argument callbacks from several post screens into one Function1. Each call
 * selects a static target by case id and casts the argument to that target's type. The targets
 * include error loggers, wall widget and divider setup, a keyboard info handler, upload batches,
 * comment input bridges and group feed header rebinding.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.common.KeyboardInfo;
import uk.co.valroro.feature.post.ui.common.KeyboardOpenCloseDetector;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

/**
 * The only field is the id, with no fragment or view model held, so instances carry no screen
 * state.
 */
public final class SharedCallbackFunction implements Function1 {
    // Selects which static callback this instance dispatches to.
    public final int caseId;

    public SharedCallbackFunction(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The logging cases take a Throwable: ids 0, 2, 3, 4, 7 to 10, 15 to 17, 19 and the
        // default. Reusing one of these ids for another logger still runs, but logs under the
        // wrong source.
        switch (this.caseId) {
            case 0:
                return AccountFeedFragment.logBookmarksError((Throwable) obj);
            case 1:
                return AccountFeedFragment.configureWallWidget((WallWidget) obj);
            case 2:
                return AccountFeedViewModel.logFetchPageError((Throwable) obj);
            case 3:
                return AccountFeedViewModel.logProcessingPostsError((Throwable) obj);
            case 4:
                return FriendFeedFragment.logSchemaDataSourceError((Throwable) obj);
            case 5:
                // Ids 5, 13 and 20 all take a String, so mixing them up passes the cast and calls
                // an unrelated handler.
                return FriendFeedFragment.onSwipeToRefreshEvent((String) obj);
            case 6:
                return FriendFeedFragment.configureWallWidget((WallWidget) obj);
            case 7:
                return FriendFeedViewModel.logFetchUserFieldsError((Throwable) obj);
            case 8:
                return FriendFeedViewModel.logObserveConversationError((Throwable) obj);
            case 9:
                return FriendFeedViewModel.logObserveFriendError((Throwable) obj);
            case 10:
                return FriendFeedViewModel.logProcessingPostsError((Throwable) obj);
            case 11:
                return PostOnWallFragment.configurePostDivider((DividerSpecs) obj);
            case 12:
                return PostOnWallFragment.onPostActionMenuDialog((Dialog) obj);
            case 13:
                return PostCommandPresenter.defaultPostDeleted((String) obj);
            case 14:
                return KeyboardOpenCloseDetector.onKeyboardInfo((KeyboardInfo) obj);
            case 15:
                return PostOnWallViewModel.logCogwheelError((Throwable) obj);
            case 16:
                return PostOnWallViewModel.logCogwheelLoadError((Throwable) obj);
            case 17:
                return PostOnWallViewModel.logPostOnWallError((Throwable) obj);
            case 18:
                return PostOnWallViewModel.onUploadBatch((UploadFileStatus.Batch) obj);
            case 19:
                return ProcessingPosts.logError((Throwable) obj);
            case 20:
                // Ids 20 to 23 bridge comment input: a String, a Comment and two
                // CommentInputSnapshot variants. Ids 22 and 23 accept the same type, so only the
                // id tells them apart.
                return PostDetailsFragment.bridgeInputText((String) obj);
            case 21:
                return PostDetailsFragment.bridgeInputComment((Comment) obj);
            case 22:
                return PostDetailsFragment.bridgeFirstInputSnapshot((CommentInputSnapshot) obj);
            case 23:
                return PostDetailsFragment.bridgeSecondInputSnapshot((CommentInputSnapshot) obj);
            case 24:
                // Ids 24 and 25 both deal with GroupFeedHeaderAdapter view holders, one given a
                // holder and one a plain View.
                return GroupFeedHeaderAdapter.bannerHolderFactory((GroupFeedHeaderAdapter.ViewHolder) obj);
            case 25:
                return GroupFeedHeaderAdapter.ViewHolder.createFromView((View) obj);
            case 26:
                // Ids 26 to 28 all take GroupFeedHeaderAdapter.Data and differ only in what they
                // rebind: the banner, the post status or the membership.
                return GroupFeedPresenter.rebindPostBanner((GroupFeedHeaderAdapter.Data) obj);
            case 27:
                return GroupFeedPresenter.rebindPostStatus((GroupFeedHeaderAdapter.Data) obj);
            case 28:
                return GroupFeedPresenter.rebindMembership((GroupFeedHeaderAdapter.Data) obj);
            default:
                // Id 29 and any value outside 0 to 28 reach the group feed page error logger.
                return GroupFeedViewModel.logPostPageError((Throwable) obj);
        }
    }
}
