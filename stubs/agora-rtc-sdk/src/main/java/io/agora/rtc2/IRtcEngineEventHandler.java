// Stand-in for the Agora RTC SDK, which needs a device and native code; it keeps only the members
// the project calls and sends no audio or video.
package io.agora.rtc2;

import android.graphics.Rect;

/** Engine callbacks; every one does nothing unless overridden. */
public abstract class IRtcEngineEventHandler {
    /**
     * The info and stats classes here carry no fields, whereas in the Agora SDK classes such as
     * AudioVolumeInfo (with uid and volume) and RtcStats (with call totals) hold the values that
     * the callbacks report.
     */
    public static class AudioVolumeInfo {}
    public static class DownlinkNetworkInfo {}
    public static class AgoraFacePositionInfo {}
    public static class LastmileProbeResult {}
    public static class RtcStats {}
    public static class LocalAudioStats {}
    public static class LocalVideoStats {}
    public static class RemoteAudioStats {}
    public static class RemoteVideoStats {}
    public static class UplinkNetworkInfo {}
    public static class VideoRenderingTracingInfo {}
    public static class WlAccStats {}

    public void onActiveSpeaker(int uid) {}
    public void onAudioEffectFinished(int soundId) {}
    public void onAudioMixingFinished() {}
    public void onAudioMixingPositionChanged(long position) {}
    public void onAudioMixingStateChanged(int state, int reasonCode) {}
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {}
    public void onAudioQuality(int uid, int quality, short delay, short lost) {}
    public void onAudioRouteChanged(int routing) {}
    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onCameraExposureAreaChanged(Rect rect) {}
    public void onCameraFocusAreaChanged(Rect rect) {}
    public void onCameraReady() {}
    public void onChannelMediaRelayStateChanged(int state, int code) {}
    public void onClientRoleChangeFailed(int reason, int currentRole) {}
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {}
    public void onConnectionBanned() {}
    public void onConnectionInterrupted() {}
    public void onConnectionLost() {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onContentInspectResult(int result) {}
    public void onDownlinkNetworkInfoUpdated(DownlinkNetworkInfo info) {}
    public void onEncryptionError(int errorType) {}
    public void onError(int err) {}
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faceRectArr) {}
    public void onFirstLocalAudioFramePublished(int elapsed) {}
    public void onFirstLocalVideoFrame(Constants.VideoSourceType source, int width, int height, int elapsed) {}
    public void onFirstLocalVideoFramePublished(Constants.VideoSourceType source, int elapsed) {}
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    @Deprecated public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onIntraRequestReceived() {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLastmileProbeResult(LastmileProbeResult result) {}
    public void onLastmileQuality(int quality) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onLicenseValidationFailure(int error) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {}
    public void onLocalUserRegistered(int uid, String userAccount) {}
    @Deprecated public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {}
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {}
    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {}
    public void onLocalVideoTranscoderError(LocalTranscoderConfiguration.TranscodingVideoStream stream, int error) {}
    public void onMediaEngineLoadSuccess() {}
    public void onMediaEngineStartCallSuccess() {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onNetworkTypeChanged(int type) {}
    public void onPermissionError(int permission) {}
    public void onProxyConnected(String channel, int uid, int proxyType, String localProxyIp, int elapsed) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {}
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {}
    @Deprecated public void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {}
    public void onRequestToken() {}
    public void onRhythmPlayerStateChanged(int state, int errorCode) {}
    public void onRtcStats(RtcStats stats) {}
    public void onRtmpStreamingEvent(String url, int event) {}
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}
    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errCode) {}
    public void onStreamInjectedStatus(String url, int uid, int status) {}
    public void onStreamMessage(int uid, int streamId, byte[] data) {}
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onTranscodingUpdated() {}
    public void onUplinkNetworkInfoUpdated(UplinkNetworkInfo info) {}
    public void onUploadLogResult(String requestId, boolean success, int reason) {}
    @Deprecated public void onUserEnableLocalVideo(int uid, boolean enabled) {}
    public void onUserEnableVideo(int uid, boolean enabled) {}
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
    public void onUserMuteVideo(int uid, boolean muted) {}
    public void onUserOffline(int uid, int reason) {}
    public void onUserStateChanged(int uid, int state) {}
    public void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState, int elapseSinceLastState) {}
    public void onVideoRenderingTracingResult(int uid, Constants.MEDIA_TRACE_EVENT currentEvent, VideoRenderingTracingInfo tracingInfo) {}
    public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {}
    public void onVideoStopped() {}
    public void onVideoSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {}
    public void onWlAccMessage(int reason, int action, String wlAccMsg) {}
    public void onWlAccStats(WlAccStats currentStats, WlAccStats averageStats) {}
}
