/*
 * ActivityResultCallback that sends an activity result to one of two static handlers, picked by
 * the operation code. The stored LifecycleEventObserver is passed along, cast to the owner type
 * the chosen handler expects.
 */
package uk.co.valroro.feature.gif.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleEventObserver;

import uk.co.valroro.feature.gif.data.GifResult;
import uk.co.valroro.feature.mediapicker.CaptureMedia;

public final class MediaResultCallback implements ActivityResultCallback {
    public final int operation;
    public final LifecycleEventObserver observer;

    public MediaResultCallback(LifecycleEventObserver lifecycleEventObserver, int i) {
        this.operation = i;
        this.observer = lifecycleEventObserver;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Code 0 sends a GifResult to GiphyNavigation.dispatchResult; any other code treats the
        // observer as CaptureMedia and the result as a Boolean, so a mismatched pairing throws
        // ClassCastException.
        switch (this.operation) {
            case 0:
                GiphyNavigation.dispatchResult((GiphyNavigation) this.observer, (GifResult) obj);
                return;
            default:
                CaptureMedia.onCaptureResult((CaptureMedia) this.observer, (Boolean) obj);
                return;
        }
    }
}
