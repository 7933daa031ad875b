// Stand-in for the Agora RTC SDK, which needs a device and native code; it keeps only the members
// the project calls and sends no audio or video.
package io.agora.rtc2;

import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One engine at a time, as create and the static destroy imply. Joining a channel succeeds at once
 * and is reported to the handlers; nothing is captured or sent.
 */
public abstract class RtcEngine {
    private static RtcEngine instance;

    /**
     * Never throws and ignores the app id and the context, unlike the SDK's create, which declares
     * Exception.
     */
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (instance == null) {
            instance = new LocalEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getErrorDescription(int error) {
        return "Error " + error;
    }

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);
    public abstract int setCameraCapturerConfiguration(CameraCapturerConfiguration config);
    public abstract int enableVideo();
    public abstract int disableVideo();
    public abstract int startPreview();
    public abstract int stopPreview();
    public abstract int muteLocalAudioStream(boolean muted);
    public abstract int enableLocalVideo(boolean enabled);
    public abstract int setAINSMode(boolean enabled, int mode);
    public abstract boolean addHandler(IRtcEngineEventHandler handler);
    public abstract void removeHandler(IRtcEngineEventHandler handler);
    public abstract int setClientRole(int role);
    public abstract int setupLocalVideo(VideoCanvas canvas);
    public abstract int setupRemoteVideo(VideoCanvas canvas);
    public abstract int setAudioProfile(int profile);
    public abstract int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options);
    public abstract int leaveChannel();
    public abstract boolean registerVideoFrameObserver(IVideoFrameObserver observer);

    private static final class LocalEngine extends RtcEngine {
        private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
        private String channel;

        LocalEngine(RtcEngineConfig config) {
            if (config.mEventHandler != null) {
                handlers.add(config.mEventHandler);
            }
        }

        /**
         * These setters ignore their arguments and return 0, whereas the SDK applies the setting
         * and may return a negative error code.
         */
        @Override public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
        @Override public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) { return 0; }
        @Override public int enableVideo() { return 0; }
        @Override public int disableVideo() { return 0; }
        @Override public int startPreview() { return 0; }
        @Override public int stopPreview() { return 0; }
        @Override public int muteLocalAudioStream(boolean muted) { return 0; }
        @Override public int enableLocalVideo(boolean enabled) { return 0; }
        @Override public int setAINSMode(boolean enabled, int mode) { return 0; }
        @Override public int setClientRole(int role) { return 0; }
        @Override public int setupLocalVideo(VideoCanvas canvas) { return 0; }
        @Override public int setupRemoteVideo(VideoCanvas canvas) { return 0; }
        @Override public int setAudioProfile(int profile) { return 0; }
        @Override public boolean registerVideoFrameObserver(IVideoFrameObserver observer) { return true; }

        @Override
        public boolean addHandler(IRtcEngineEventHandler handler) {
            return handlers.add(handler);
        }

        @Override
        public void removeHandler(IRtcEngineEventHandler handler) {
            handlers.remove(handler);
        }

        @Override
        public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
            // Handlers run on the calling thread before this returns, and they get the uid as
            // given while the token and options are ignored; the SDK calls back later and assigns
            // a uid when 0 is given.
            channel = channelName;
            for (IRtcEngineEventHandler handler : handlers) {
                handler.onJoinChannelSuccess(channelName, uid, 0);
            }
            return 0;
        }

        @Override
        public int leaveChannel() {
            if (channel != null) {
                channel = null;
                for (IRtcEngineEventHandler handler : handlers) {
                    handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            }
            return 0;
        }
    }
}
