package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class PickMediaResultCallback implements ActivityResultCallback {
    public final int variant;
    public final PickMedia pickMedia;

    public PickMediaResultCallback(PickMedia pickMedia, int i) {
        this.variant = i;
        this.pickMedia = pickMedia;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Variants 0 and 2 both take a Uri, and 1 and the default both take a List, but each calls
        // a different forwarder. Swapping numbers changes behaviour with no cast failure.
        switch (this.variant) {
            case 0:
                PickMedia.forwardSingleResult(this.pickMedia, (Uri) obj);
                return;
            case 1:
                PickMedia.forwardMultipleUris(this.pickMedia, (List) obj);
                return;
            case 2:
                PickMedia.forwardSingleUri(this.pickMedia, (Uri) obj);
                return;
            default:
                PickMedia.forwardMultipleResult(this.pickMedia, (List) obj);
                return;
        }
    }
}
