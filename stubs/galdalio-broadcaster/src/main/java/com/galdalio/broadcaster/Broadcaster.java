// Stand-in for the broadcaster SDK, which needs a device, native code and the streaming service;
// it keeps only the members the project calls and captures, sends and plays nothing.
package com.galdalio.broadcaster;

import android.app.Activity;
import java.util.Collections;
import java.util.List;

public class Broadcaster {

    public interface Observer {
        void onBroadcastIdAvailable(String broadcastId);
        void onBroadcastInfoAvailable(String vid, String url);
        void onCameraError(CameraError error);
        void onCameraPreviewStateChanged();
        void onChatMessage(String chatJson);
        void onConnectionError(ConnectionError type, String errorMessage);
        void onConnectionStatusChange(BroadcastStatus status);
        void onResolutionsScanned();
        void onStreamHealthUpdate(int health);
    }

    public interface ViewerCountObserver {
        void onCurrentViewersUpdated(long currentViewers);
        void onTotalViewersUpdated(long totalViewers);
    }

    public enum AudioSetting { OFF, STANDARD, HIGH_QUALITY }

    public static class Camera {
        private final String id;

        public Camera(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final String applicationId;
    private final Observer observer;
    private final BroadcastController mBroadcastController = new BroadcastController();
    private ViewerCountObserver viewerCountObserver;
    private AudioSetting audioSetting = AudioSetting.HIGH_QUALITY;
    private SurfaceViewWithAutoAR cameraSurface;
    private String cameraId;
    private int rotation;
    private boolean resumed;
    private BroadcastStatus status = BroadcastStatus.IDLE;

    public Broadcaster(Activity activity, String applicationId, Observer observer) {
        this.applicationId = applicationId;
        this.observer = observer;
    }

    public void setViewerCountObserver(ViewerCountObserver viewerCountObserver) {
        this.viewerCountObserver = viewerCountObserver;
    }

    public void setAudioQuality(AudioSetting audioSetting) {
        this.audioSetting = audioSetting;
    }

    public void setCameraSurface(SurfaceViewWithAutoAR surface) {
        this.cameraSurface = surface;
    }

    /** No camera is opened, so the list of cameras is empty and there is no camera id. */
    public List<Camera> getSupportedCameras() {
        return Collections.emptyList();
    }

    public int getCameraCount() {
        return getSupportedCameras().size();
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    @Deprecated
    public boolean hasZoom() {
        return false;
    }

    public boolean hasTorch() {
        return false;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void onActivityResume() {
        resumed = true;
    }

    public void onActivityPause() {
        resumed = false;
    }

    public void onActivityDestroy() {
        resumed = false;
        cameraSurface = null;
    }

    public boolean canStartBroadcasting() {
        return resumed && cameraSurface != null && status == BroadcastStatus.IDLE;
    }

    /**
     * The status jumps straight from IDLE to CAPTURING with a single callback in this stub,
     * whereas the SDK first connects to the streaming service and reports CONNECTING. No broadcast
     * id or broadcast info callback ever follows here.
     */
    public void startBroadcast() {
        setStatus(BroadcastStatus.CAPTURING);
    }

    /**
     * Stopping likewise goes straight back to IDLE in this stub, with no STOPPING report in
     * between.
     */
    public void stopBroadcast() {
        if (status != BroadcastStatus.IDLE) {
            setStatus(BroadcastStatus.IDLE);
        }
    }

    private void setStatus(BroadcastStatus status) {
        this.status = status;
        observer.onConnectionStatusChange(status);
    }
}
