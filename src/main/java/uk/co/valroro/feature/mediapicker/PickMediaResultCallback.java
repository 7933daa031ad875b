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
        // a different forwarder. The two forwarders of each kind invoke the same result callback.
        switch (this.variant) {
            case 0:
                this.pickMedia.forwardSingleCallback((Uri) obj);
                return;
            case 1:
                this.pickMedia.forwardMultipleUris((List) obj);
                return;
            case 2:
                this.pickMedia.forwardSingleUri((Uri) obj);
                return;
            default:
                this.pickMedia.forwardMultipleResult((List) obj);
                return;
        }
    }
}
