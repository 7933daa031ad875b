/*
 * Works like the single-argument routers, but each instance also holds a
 * PostDetailsViewModel.State captured when it is built. invoke forwards the fragment, that stored
 * state and the cast argument to one of three PostDetailsFragment handlers. Each handler therefore
 * sees the state as it was when the callback was created, not any later state.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;

/* Routes a callback together with the captured view state to the PostDetailsFragment handler selected by index. */
public final class FragmentStateSnapshotCallback implements Function1 {
    public final int index;
    public final PostDetailsFragment fragment;
    /**
     * Captured once and never refreshed; building a new callback is the only way to hand a handler
     * a newer state.
     */
    public final PostDetailsViewModel.State state;

    public FragmentStateSnapshotCallback(PostDetailsFragment postDetailsFragment, PostDetailsViewModel.State state, int index) {
        this.index = index;
        this.fragment = postDetailsFragment;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                {
                    PostDetailsViewModel.State state = this.state;
                    CommentInputSnapshot it = (CommentInputSnapshot) obj;
                    return PostDetailsFragment.submitCommentInput(this.fragment, state, it);
                }
            case 1:
                {
                    PostDetailsViewModel.State state = this.state;
                    Comment comment = (Comment) obj;
                    return PostDetailsFragment.onCommentLockedTapped(this.fragment, state, comment);
                }
            // Any index other than 0 or 1 updates the comment input, so index 2 and, say, index 7
            // behave the same.
            default:
                {
                    PostDetailsViewModel.State state = this.state;
                    CommentInputSnapshot it = (CommentInputSnapshot) obj;
                    return PostDetailsFragment.updateCommentInput(this.fragment, state, it);
                }
        }
    }
}
