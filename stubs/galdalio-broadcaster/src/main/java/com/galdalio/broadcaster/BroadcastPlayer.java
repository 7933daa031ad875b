// Stand-in for the broadcaster SDK, which needs a device, native code and the streaming service;
// it keeps only the members the project calls and captures, sends and plays nothing.
package com.galdalio.broadcaster;

import android.content.Context;
import android.view.SurfaceView;

public class BroadcastPlayer {

    public interface Observer {
        void onBroadcastLoaded(boolean live, int width, int height);
        void onStateChange(PlayerState state);
    }

    private final String resourceUri;
    private final String applicationId;
    private final Observer observer;
    private SurfaceView surfaceView;
    private PlayerState state = PlayerState.CONSTRUCTION;

    public BroadcastPlayer(Context context, String resourceUri, String applicationId, Observer observer) {
        this.resourceUri = resourceUri;
        this.applicationId = applicationId;
        this.observer = observer;
    }

    /** Nothing can be fetched or decoded here, so loading ends in ERROR. */
    public void load() {
        setState(PlayerState.LOADING);
        setState(PlayerState.ERROR);
    }

    public void close() {
        setState(PlayerState.CLOSED);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public PlayerState getState() {
        return state;
    }

    private void setState(PlayerState state) {
        this.state = state;
        if (observer != null) {
            observer.onStateChange(state);
        }
    }
}
