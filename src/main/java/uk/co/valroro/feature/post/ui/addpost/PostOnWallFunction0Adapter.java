/*
 * Adapts a Kotlin no-argument function to PostOnWallFragment. Index 0 calls onResetRequested,
 * every other index calls onSubmitRequested, and the static method's result is returned unchanged.
 */
package uk.co.valroro.feature.post.ui.addpost;

import kotlin.jvm.functions.Function0;

// Dispatches a no-argument callback to the fragment method selected by callbackIndex.
public final class PostOnWallFunction0Adapter implements Function0 {
    /**
     * Fixed at construction. Only 0 is told apart, so 1 or any unexpected value means submit.
     */
    public final int callbackIndex;
    public final PostOnWallFragment fragment;

    public PostOnWallFunction0Adapter(PostOnWallFragment postOnWallFragment, int i) {
        this.callbackIndex = i;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.callbackIndex;
        PostOnWallFragment postOnWallFragment = this.fragment;
        switch (i) {
            case 0:
                return PostOnWallFragment.onResetRequested(postOnWallFragment);
            default:
                return PostOnWallFragment.onSubmitRequested(postOnWallFragment);
        }
    }
}
