/*
 * Lets one Function2 class stand for three PostDetailsFragment two-argument callbacks. The type
 * code picks which static method receives the fragment and both arguments, and that method's
 * result is returned.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;

// Single callback class for the fragment's two-argument lambdas; type selects which one runs.
public final class PostDetailsCallback implements Function2 {
    /**
     * Codes 0 and 1 each choose one method. Any other value, not only 2, goes to
     * onNextPendingCommentsPageRequested.
     */
    public final int type;
    public final PostDetailsFragment fragment;

    public PostDetailsCallback(PostDetailsFragment postDetailsFragment, int i) {
        this.type = i;
        this.fragment = postDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        // The first argument is cast to String for every code. Only the second argument's cast
        // differs: it is an ActionButton for code 1 and a String otherwise.
        String first = (String) obj;
        switch (i) {
            case 0: {
                String second = (String) obj2;
                return PostDetailsFragment.onNextPostsPageRequested(this.fragment, first, second);
            }
            case 1: {
                ActionButton actionButton = (ActionButton) obj2;
                return PostDetailsFragment.onActionButtonClicked$lambda$3(this.fragment, first, actionButton);
            }
            default: {
                String second = (String) obj2;
                return PostDetailsFragment.onNextPendingCommentsPageRequested(this.fragment, first, second);
            }
        }
    }
}
