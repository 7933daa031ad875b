/*
 * Binds a CommentsViewModel and a thread id into a Kotlin Function1, so a loaded response or an
 * updated comment is routed back to the view model for that thread. The selector picks the
 * handler, and its result is returned unchanged.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;

public final class CommentsLoadFunction implements Function1 {
    public final int selector;

    public final CommentsViewModel model;

    public final String threadId;

    public CommentsLoadFunction(CommentsViewModel commentsViewModel, String str, int i) {
        this.selector = i;
        this.model = commentsViewModel;
        this.threadId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                // Selector 0 and the default branch both expect a CommentsElementsResponse and
                // differ only in handler; selector 1 expects a single Comment.
                return CommentsViewModel.onCommentsLoaded(this.model, this.threadId, (CommentsElementsResponse) obj);
            case 1:
                return CommentsViewModel.onCommentUpdated(this.model, this.threadId, (Comment) obj);
            default:
                return CommentsViewModel.onRepliesLoaded(this.model, this.threadId, (CommentsElementsResponse) obj);
        }
    }
}
