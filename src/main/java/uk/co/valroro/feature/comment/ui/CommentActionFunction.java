/*
 * Captures a model object and a boolean as a Kotlin Function1. Each invoke passes both, plus the
 * argument cast to what the target takes, to a static method chosen by the selector, and returns
 * that method's result.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.group.data.MembersSearchResponse;
import uk.co.valroro.feature.livestream.ui.streamer.StreamerAgora;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;

public final class CommentActionFunction implements Function1 {
    public final int selector;

    /**
     * Not always a ViewModel: selector 0 casts it to Integer.
     */
    public final Object model;

    public final boolean flag;

    public CommentActionFunction(Object obj, boolean z, int i) {
        this.selector = i;
        this.flag = z;
        this.model = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return CommentsViewModel.updateCommentLikeStatic(this.flag, (Integer) this.model, (Comment) obj);
            case 1:
                // A null argument throws NullPointerException at booleanValue before the target is
                // reached.
                return StreamerAgora.AgoraViewModel.combineCameraStateOf((StreamerAgora.AgoraViewModel) this.model, this.flag, ((Boolean) obj).booleanValue());
            case 2:
                return MembersDirectoryVM.mapMemberItems(this.flag, (MembersDirectoryVM) this.model, (MembersSearchResponse) obj);
            case 3:
                return PostCommandViewModel.reportPostFlow((PostCommandViewModel) this.model, this.flag, (Report) obj);
            default:
                return HashtagFeedViewModel.onFollowRequestError((HashtagFeedViewModel) this.model, this.flag, (Throwable) obj);
        }
    }

    /**
     * Gives the same result as the other constructor; overload resolution prefers this one when
     * the first argument is statically a ViewModel.
     */
    public CommentActionFunction(ViewModel viewModel, boolean z, int i) {
        this.selector = i;
        this.model = viewModel;
        this.flag = z;
    }
}
