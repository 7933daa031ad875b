/*
 * Click listener that calls one of two static MediaViewHolder handlers, chosen by classId, passing
 * the holder and the clicked view. A value of 0 selects bind$lambda$5; any other value, negatives
 * included, selects bind$lambda$6.
 */
package uk.co.valroro.feature.attachment.ui;

import android.view.View;

public final class MediaClickListener implements View.OnClickListener {
    public final int classId;
    public final MediaViewHolder holder;

    public MediaClickListener(MediaViewHolder mediaViewHolder, int i) {
        this.classId = i;
        this.holder = mediaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                MediaViewHolder.bind$lambda$5(this.holder, view);
                break;
            default:
                MediaViewHolder.bind$lambda$6(this.holder, view);
                break;
        }
    }
}
