/*
 * Adapts three GroupFeedFragment handlers to Function1. The index fixed at construction picks one,
 * and invoke casts the argument and forwards it together with the fragment.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

/* Routes a single-argument callback to the GroupFeedFragment handler selected by index. */
public final class GroupFeedFragmentInvoker implements Function1 {
    public final int index;
    public final GroupFeedFragment fragment;

    public GroupFeedFragmentInvoker(GroupFeedFragment groupFeedFragment, int index) {
        this.index = index;
        this.fragment = groupFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GroupFeedFragment groupFeedFragment = this.fragment;
        switch (this.index) {
            case 0:
                return GroupFeedFragment.onSearchQuery(groupFeedFragment, (String) obj);
            case 1:
                // Index 1 unboxes a Long, so a null argument throws NullPointerException and any
                // other boxed type throws ClassCastException.
                return GroupFeedFragment.onScrollToTop(groupFeedFragment, ((Long) obj).longValue());
            default:
                // Index 2, or any other value, passes a kotlin.Result on to onGroupResult.
                return GroupFeedFragment.onGroupResult(groupFeedFragment, (Result) obj);
        }
    }
}
