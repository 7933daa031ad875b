/*
 * One listener class serving two clicks of ImageViewActivity: kind 0 calls the primary handler and
 * any other value calls the secondary one, each given the activity and the clicked view.
 */
package uk.co.valroro.feature.post.ui.image;

import android.view.View;

// Shared click listener; kind selects which activity handler runs.
public final class ImageViewClickListener implements View.OnClickListener {
    public final int kind;

    public final ImageViewActivity activity;

    public ImageViewClickListener(ImageViewActivity imageViewActivity, int n) {
        this.kind = n;
        this.activity = imageViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageViewActivity.onPrimaryClick(this.activity, view);
                return;
            }
            // Every nonzero kind lands here.
            default: {
                ImageViewActivity.onSecondaryClick(this.activity, view);
                return;
            }
        }
    }
}
