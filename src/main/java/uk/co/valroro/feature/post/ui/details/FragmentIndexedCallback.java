/*
 * Supplies Function0 callbacks that take no argument. Each instance binds a PostDetailsFragment
 * and an index, and invoke calls the matching static handler with just the fragment. It returns
 * that handler's result, which for indexes 2 and 3 is whatever getMessagePipeObserverFor or
 * getSnackbarsForFragment yields.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

/* Routes a no-argument callback to the PostDetailsFragment handler selected by index. */
public final class FragmentIndexedCallback implements Function0 {
    public final int index;
    public final PostDetailsFragment fragment;

    public FragmentIndexedCallback(PostDetailsFragment postDetailsFragment, int index) {
        this.index = index;
        this.fragment = postDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PostDetailsFragment postDetailsFragment = this.fragment;
        switch (this.index) {
            case 0:
                return PostDetailsFragment.onRefreshTriggered(postDetailsFragment);
            case 1:
                return PostDetailsFragment.retryLoadComments(postDetailsFragment);
            case 2:
                return PostDetailsFragment.getMessagePipeObserverFor(postDetailsFragment);
            case 3:
                return PostDetailsFragment.getSnackbarsForFragment(postDetailsFragment);
            case 4:
                return PostDetailsFragment.onPagingRefresh(postDetailsFragment);
            // Every index outside 0..4, such as 5 or -1, triggers onRetryLoad.
            default:
                return PostDetailsFragment.onRetryLoad(postDetailsFragment);
        }
    }
}
