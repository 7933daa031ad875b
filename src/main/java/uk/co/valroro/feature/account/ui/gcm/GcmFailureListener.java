/*
 * Adapts a GcmManager.GcmManagerListener to the Play services task OnFailureListener, so a failed
 * task's exception is passed to that listener's onError.
 */
package uk.co.valroro.feature.account.ui.gcm;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Forwards a task failure to the given GCM manager listener.
 */
public final class GcmFailureListener implements OnFailureListener {
    public final GcmManager.GcmManagerListener listener;

    public GcmFailureListener(GcmManager.GcmManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Exception e) {
        listener.onError(e);
    }
}
