/*
 * Forwards an activity result to a static PickFiles handler: variant 0 treats the result as one
 * Uri, and any other variant treats it as a List.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class PickFilesResultCallback implements ActivityResultCallback {
    public final int variant;
    public final PickFiles pickFiles;

    public PickFilesResultCallback(PickFiles pickFiles, int i) {
        this.variant = i;
        this.pickFiles = pickFiles;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The numbering runs the other way from PickFilesAction, where 0 is the multiple launch. A
        // result of the wrong type fails at the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                PickFiles.onSinglePicked(this.pickFiles, (Uri) obj);
                return;
            default:
                PickFiles.onMultiplePicked(this.pickFiles, (List) obj);
                return;
        }
    }
}
