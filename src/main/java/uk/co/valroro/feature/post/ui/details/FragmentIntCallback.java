/*
 * Turns one Kotlin Function1 class into many PostDetailsFragment callbacks. Each instance pairs a
 * fragment with a fixed index. invoke casts its single argument to the type that index expects and
 * forwards fragment and argument to the matching static handler on PostDetailsFragment, returning
 * that handler's result unchanged. Callers pick the handler only through the index given at
 * construction, so the index and the argument type they later pass must agree, or the cast throws
 * ClassCastException before any handler runs.
 */
package uk.co.valroro.feature.post.ui.details;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

/* Routes a single-argument callback to the PostDetailsFragment handler selected by index. */
public final class FragmentIntCallback implements Function1 {
    /**
     * Set at construction and never changed; it picks the branch in invoke. Values 0 through 24
     * each have their own case, and any other value, such as 25, 99 or a negative number, falls
     * through to the mention-user default.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler except at index 13, where it goes second.
     */
    public final PostDetailsFragment fragment;

    public FragmentIntCallback(PostDetailsFragment postDetailsFragment, int index) {
        this.index = index;
        this.fragment = postDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PostDetailsFragment postDetailsFragment = this.fragment;
        switch (this.index) {
            case 0:
                // The argument is unchecked until this cast, so a String passed to an instance
                // built with index 0 throws ClassCastException here.
                return PostDetailsFragment.onFirstLayout(postDetailsFragment, (View) obj);
            case 1:
                return PostDetailsFragment.onTextInput(postDetailsFragment, (String) obj);
            case 2:
                return PostDetailsFragment.onSubmitSnapshot(postDetailsFragment, (CommentInputSnapshot) obj);
            case 3:
                return PostDetailsFragment.onSnapshotCancelled(postDetailsFragment, (CommentInputSnapshot) obj);
            case 4:
                return PostDetailsFragment.onPagingError(postDetailsFragment, (PostDetailsViewModel.OnPageLoadingError) obj);
            case 5:
                return PostDetailsFragment.onCommentPageLoadingError(postDetailsFragment, (CommentsViewModel.OnPageLoadingError) obj);
            case 6:
                return PostDetailsFragment.onSnapshotEmailConfirmed(postDetailsFragment, (CommentInputSnapshot) obj);
            case 7:
                return PostDetailsFragment.onCommentSnapshot(postDetailsFragment, (CommentInputSnapshot) obj);
            case 8:
                return PostDetailsFragment.onDeleteCommentResult(postDetailsFragment, (CommentsViewModel.OnDeleteComment) obj);
            case 9:
                return PostDetailsFragment.onReportCommentResult(postDetailsFragment, (CommentsViewModel.OnReportComment) obj);
            case 10:
                return PostDetailsFragment.onTextAction(postDetailsFragment, (String) obj);
            case 11:
                // Indexes 11, 12, 18 and 22 all take a Comment, so the same Comment can reach four
                // different handlers, depending only on the index the caller chose.
                return PostDetailsFragment.confirmEmailOnComment$lambda$25$lambda$24$lambda$23(postDetailsFragment, (Comment) obj);
            case 12:
                return PostDetailsFragment.onStartEditing(postDetailsFragment, (Comment) obj);
            case 13:
                // Unlike every other branch, index 13 passes the UIReadyListData first and the
                // fragment second, matching the parameter order of onUiReadyListData.
                return PostDetailsFragment.onUiReadyListData((UIReadyListData) obj, postDetailsFragment);
            case 14:
                return PostDetailsFragment.onCommentUploadProgress(postDetailsFragment, (CommentsViewModel.OnCommentUploadProgress) obj);
            case 15:
                return PostDetailsFragment.onCommentUpdated(postDetailsFragment, (CommentsViewModel.OnUpdateComment) obj);
            case 16:
                return PostDetailsFragment.onPostLoading(postDetailsFragment, (PostDetailsViewModel.OnLoading) obj);
            case 17:
                return PostDetailsFragment.onCommentsLoading(postDetailsFragment, (CommentsViewModel.OnLoading) obj);
            case 18:
                return PostDetailsFragment.onCommentClickedCallback(postDetailsFragment, (Comment) obj);
            case 19:
                return PostDetailsFragment.onSnapshotEmailConfirm(postDetailsFragment, (CommentInputSnapshot) obj);
            case 20:
                return PostDetailsFragment.onSnapshotSubmitted(postDetailsFragment, (CommentInputSnapshot) obj);
            case 21:
                return PostDetailsFragment.onUrlClicked(postDetailsFragment, (String) obj);
            case 22:
                return PostDetailsFragment.onCommentDeleteRequested(postDetailsFragment, (Comment) obj);
            case 23:
                return PostDetailsFragment.onWallWidgetReady(postDetailsFragment, (WallWidget) obj);
            case 24:
                return PostDetailsFragment.onCommentCreated(postDetailsFragment, (CommentsViewModel.OnCreateComment) obj);
            // An index outside 0..24 is not rejected but treated as a mention-user request, so the
            // argument must then be a SearchMentionUser.Params.
            default:
                return PostDetailsFragment.provideMentionUser(postDetailsFragment, (SearchMentionUser.Params) obj);
        }
    }
}
