/*
 * Click listener that forwards a click, together with the clicked view, to one of three static
 * handlers on PostVideoPlayerFragment, chosen by lambdaId.
 */
package uk.co.valroro.feature.post.ui.video;

import android.view.View;

// Click listener whose lambdaId selects the fragment handler to call.
public final class FragmentClickListener2 implements View.OnClickListener {
    public final int lambdaId;
    public final PostVideoPlayerFragment fragment;

    public FragmentClickListener2(PostVideoPlayerFragment f, int i) {
        this.lambdaId = i;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (this.lambdaId) {
            case 0:
                PostVideoPlayerFragment.onActionClick(this.fragment, view);
                return;
            case 1:
                PostVideoPlayerFragment.onCloseClick(this.fragment, view);
                return;
            default:
                // Every id other than 0 and 1 reaches the like handler, so an unexpected id runs
                // the like action.
                PostVideoPlayerFragment.onLikeClickListener(this.fragment, view);
                return;
        }
    }
}
