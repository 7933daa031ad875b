/*
 * Routes a View click to one of eight static handlers on PostOnWallFragment, chosen by an index
 * fixed at construction. The handler receives the stored fragment and the clicked view.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.view.View;

// Dispatches a click to the fragment method selected by callbackIndex.
public final class PostOnWallClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 6 select attach, GIF, camera, video, schedule, post and mention. Any other
     * value, including a negative one, reaches onCancelClicked instead of failing.
     */
    public final int callbackIndex;
    public final PostOnWallFragment fragment;

    public PostOnWallClickListener(PostOnWallFragment postOnWallFragment, int i) {
        this.callbackIndex = i;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.callbackIndex;
        PostOnWallFragment postOnWallFragment = this.fragment;
        switch (i) {
            case 0:
                PostOnWallFragment.onAttachClicked(postOnWallFragment, view);
                return;
            case 1:
                PostOnWallFragment.onGifClicked(postOnWallFragment, view);
                return;
            case 2:
                PostOnWallFragment.onCameraClicked(postOnWallFragment, view);
                return;
            case 3:
                PostOnWallFragment.onVideoClicked(postOnWallFragment, view);
                return;
            case 4:
                PostOnWallFragment.onScheduleClicked(postOnWallFragment, view);
                return;
            case 5:
                PostOnWallFragment.onPostClicked(postOnWallFragment, view);
                return;
            case 6:
                PostOnWallFragment.onMentionClicked(postOnWallFragment, view);
                return;
            default:
                PostOnWallFragment.onCancelClicked(postOnWallFragment, view);
                return;
        }
    }
}
