/*
 * Holds a target, a string id and a flag. On invoke it forwards all three with the argument to one
 * of two static handlers chosen by the selector, and returns that handler's result.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.deeplink.DeepLinkNavigation;
import uk.co.valroro.feature.group.domain.Group;

public final class CommentsNavigationFunction implements Function1 {
    public final int selector;

    public final Object target;

    public final String postId;

    public final boolean flag;

    /**
     * Arguments arrive in the order id, flag, selector, target. The target's type must match the
     * selector: CommentsViewModel for 0 and DeepLinkNavigation for anything else.
     */
    public CommentsNavigationFunction(String str, boolean z, int i, Object obj) {
        this.selector = i;
        this.target = obj;
        this.postId = str;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return CommentsViewModel.updateLikeCount((CommentsViewModel) this.target, this.postId, this.flag, (Integer) obj);
            default:
                return DeepLinkExecutorImpl.onGroupLoaded((DeepLinkNavigation) this.target, this.postId, this.flag, (Group) obj);
        }
    }
}
