/*
 * Turns every engine callback this handler overrides into one debug line in Timber under a single
 * fixed tag, and does nothing else: it keeps no state and acts on no event. Each override builds
 * its message from the callback name followed by name=value pairs for its arguments, so a log
 * filter on the method name finds each event. A few callbacks pass their integer codes through
 * PrettyPrintConstants, so the line shows the code and a readable name side by side. Subclasses
 * override the events they react to, and a call to super keeps the log line.
 */
package uk.co.valroro.feature.livestream.ui.agora

import android.graphics.Rect
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.LocalTranscoderConfiguration
import io.agora.rtc2.UserInfo
import timber.log.Timber

/**
 * Declared open so a listener can subclass it and still get logging for every callback it does not
 * override itself. The class has no fields beyond the constant tag, so each log line depends only
 * on the arguments of that one callback.
 */
open class TimberRtcEngineEventHandler : IRtcEngineEventHandler() {

    private companion object {
        /**
         * Timber.tag applies only to the very next log call on the current thread, so each
         * override sets the tag again right before logging instead of once here. If no Timber tree
         * is planted, every line is dropped, but the message string is still built first, because
         * Kotlin evaluates the template before d() is called.
         */
        const val TAG = "RtcEngineEventHandler"
    }

    override fun onActiveSpeaker(uid: Int) {
        Timber.tag(TAG).d("onActiveSpeaker: uid=$uid")
    }

    override fun onAudioEffectFinished(soundId: Int) {
        Timber.tag(TAG).d("onAudioEffectFinished: soundId=$soundId")
    }

    override fun onAudioMixingFinished() {
        Timber.tag(TAG).d("onAudioMixingFinished")
    }

    override fun onAudioMixingPositionChanged(position: Long) {
        Timber.tag(TAG).d("onAudioMixingPositionChanged: position=$position")
    }

    override fun onAudioMixingStateChanged(state: Int, reasonCode: Int) {
        Timber.tag(TAG).d("onAudioMixingStateChanged: state=$state, reasonCode=$reasonCode")
    }

    /**
     * Publish states are logged as raw integers here, unlike the video publish callback further
     * down, which also prints their names; compare both when reading a log.
     */
    override fun onAudioPublishStateChanged(
        channel: String,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        Timber.tag(TAG).d("onAudioPublishStateChanged: channel=$channel, oldState=$oldState, newState=$newState, elapseSinceLastState=$elapseSinceLastState")
    }

    override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        Timber.tag(TAG).d("onAudioQuality: uid=$uid, quality=$quality, delay=$delay, lost=$lost")
    }

    override fun onAudioRouteChanged(routing: Int) {
        Timber.tag(TAG).d("onAudioRouteChanged: routing=$routing")
    }

    /**
     * Audio subscribe events carry the remote uid as well as the channel, so a line can be matched
     * by uid to that user's onUserJoined and onUserOffline lines.
     */
    override fun onAudioSubscribeStateChanged(
        channel: String,
        uid: Int,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        Timber.tag(TAG).d("onAudioSubscribeStateChanged: channel=$channel, uid=$uid, oldState=$oldState, newState=$newState, elapseSinceLastState=$elapseSinceLastState")
    }

    override fun onAudioVolumeIndication(
        speakers: Array<AudioVolumeInfo>,
        totalVolume: Int
    ) {
        // contentToString prints each AudioVolumeInfo through its own toString inside brackets, so
        // an empty array gives speakers=[]; a plain $speakers would print only the array's type
        // and hash.
        Timber.tag(TAG).d("onAudioVolumeIndication: speakers=${speakers.contentToString()}, totalVolume=$totalVolume")
    }

    override fun onCameraExposureAreaChanged(rect: Rect) {
        Timber.tag(TAG).d("onCameraExposureAreaChanged: rect=$rect")
    }

    override fun onCameraFocusAreaChanged(rect: Rect) {
        Timber.tag(TAG).d("onCameraFocusAreaChanged: rect=$rect")
    }

    override fun onCameraReady() {
        Timber.tag(TAG).d("onCameraReady")
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        Timber.tag(TAG).d("onChannelMediaRelayStateChanged: state=$state, code=$code")
    }

    override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
        Timber.tag(TAG).d("onClientRoleChangeFailed: reason=$reason, currentRole=$currentRole")
    }

    /**
     * newRoleOptions appears in whatever form its own toString gives; no fields are read from it
     * directly.
     */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions) {
        Timber.tag(TAG).d("onClientRoleChanged: oldRole=$oldRole, newRole=$newRole, newRoleOptions=$newRoleOptions")
    }

    override fun onConnectionBanned() {
        Timber.tag(TAG).d("onConnectionBanned")
    }

    override fun onConnectionInterrupted() {
        Timber.tag(TAG).d("onConnectionInterrupted")
    }

    override fun onConnectionLost() {
        Timber.tag(TAG).d("onConnectionLost")
    }

    /**
     * Both codes are resolved to names through PrettyPrintConstants and logged as code:name, for
     * example state=<code>:<name>, so the raw number stays in the line next to the name for
     * searching.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        val stateName = PrettyPrintConstants.connectionStateName(state)
        val reasonName = PrettyPrintConstants.connectionChangedReasonName(reason)
        Timber.tag(TAG).d("onConnectionStateChanged: state=$state:$stateName, reason=$reason:$reasonName")
    }

    override fun onContentInspectResult(result: Int) {
        Timber.tag(TAG).d("onContentInspectResult: result=$result")
    }

    override fun onDownlinkNetworkInfoUpdated(info: DownlinkNetworkInfo) {
        Timber.tag(TAG).d("onDownlinkNetworkInfoUpdated: info=$info")
    }

    override fun onEncryptionError(errorType: Int) {
        Timber.tag(TAG).d("onEncryptionError: errorType=$errorType")
    }

    /**
     * Unlike the other overrides, this one logs the code and the name separated by a space with no
     * error= label, and at debug level like everything else, so a filter on error= or on error
     * priority will not catch it.
     */
    override fun onError(error: Int) {
        val name = PrettyPrintConstants.errorName(error)
        Timber.tag(TAG).d("onError: $error $name")
    }

    override fun onFacePositionChanged(
        imageWidth: Int,
        imageHeight: Int,
        faceRectArr: Array<AgoraFacePositionInfo>
    ) {
        // The face array goes through contentToString, so every detected face is printed; with no
        // faces the line ends in faceRectArr=[].
        Timber.tag(TAG).d("onFacePositionChanged: imageWidth=$imageWidth, imageHeight=$imageHeight, faceRectArr=${faceRectArr.contentToString()}")
    }

    override fun onFirstLocalAudioFramePublished(elapsed: Int) {
        Timber.tag(TAG).d("onFirstLocalAudioFramePublished: elapsed=$elapsed")
    }

    override fun onFirstLocalVideoFrame(source: Constants.VideoSourceType, width: Int, height: Int, elapsed: Int) {
        Timber.tag(TAG).d("onFirstLocalVideoFrame: source=$source, width=$width, height=$height, elapsed=$elapsed")
    }

    override fun onFirstLocalVideoFramePublished(source: Constants.VideoSourceType, elapsed: Int) {
        Timber.tag(TAG).d("onFirstLocalVideoFramePublished: source=$source, elapsed=$elapsed")
    }

    override fun onFirstRemoteAudioDecoded(uid: Int, elapsed: Int) {
        Timber.tag(TAG).d("onFirstRemoteAudioDecoded: uid=$uid, elapsed=$elapsed")
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        Timber.tag(TAG).d("onFirstRemoteAudioFrame: uid=$uid, elapsed=$elapsed")
    }

    /**
     * Marked deprecated to match the deprecated Java method it overrides; Kotlin warns on an
     * override of a deprecated member that lacks the annotation.
     */
    @Deprecated("Deprecated in Java")
    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        Timber.tag(TAG).d("onFirstRemoteVideoDecoded: uid=$uid, width=$width, height=$height, elapsed=$elapsed")
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        Timber.tag(TAG).d("onFirstRemoteVideoFrame: uid=$uid, width=$width, height=$height, elapsed=$elapsed")
    }

    override fun onIntraRequestReceived() {
        Timber.tag(TAG).d("onIntraRequestReceived")
    }

    /**
     * Logs the channel and the uid reported for the join, so later per-user lines can be matched
     * against this uid.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Timber.tag(TAG).d("onJoinChannelSuccess: channel=$channel, uid=$uid, elapsed=$elapsed")
    }

    override fun onLastmileProbeResult(result: LastmileProbeResult) {
        Timber.tag(TAG).d("onLastmileProbeResult: result=$result")
    }

    override fun onLastmileQuality(quality: Int) {
        Timber.tag(TAG).d("onLastmileQuality: quality=$quality")
    }

    /**
     * The same RtcStats type is logged here and in onRtcStats, both through its toString, so the
     * leave line can be compared with the last onRtcStats line.
     */
    override fun onLeaveChannel(stats: RtcStats) {
        Timber.tag(TAG).d("onLeaveChannel: stats=$stats")
    }

    override fun onLicenseValidationFailure(error: Int) {
        Timber.tag(TAG).d("onLicenseValidationFailure: error=$error")
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        Timber.tag(TAG).d("onLocalAudioStateChanged: state=$state, error=$error")
    }

    override fun onLocalAudioStats(stats: LocalAudioStats) {
        Timber.tag(TAG).d("onLocalAudioStats: stats=$stats")
    }

    override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) {
        Timber.tag(TAG).d("onLocalPublishFallbackToAudioOnly: isFallbackOrRecover=$isFallbackOrRecover")
    }

    override fun onLocalUserRegistered(uid: Int, userAccount: String) {
        Timber.tag(TAG).d("onLocalUserRegistered: uid=$uid, userAccount=$userAccount")
    }

    @Deprecated("Deprecated in Java")
    override fun onLocalVideoStat(sentBitrate: Int, sentFrameRate: Int) {
        Timber.tag(TAG).d("onLocalVideoStat: sentBitrate=$sentBitrate, sentFrameRate=$sentFrameRate")
    }

    /**
     * The state and error codes stay numeric; only the source enum prints as a name, through its
     * toString.
     */
    override fun onLocalVideoStateChanged(source: Constants.VideoSourceType, state: Int, error: Int) {
        Timber.tag(TAG).d("onLocalVideoStateChanged: source=$source, state=$state, error=$error")
    }

    override fun onLocalVideoStats(source: Constants.VideoSourceType, stats: LocalVideoStats) {
        Timber.tag(TAG).d("onLocalVideoStats: source=$source, stats=$stats")
    }

    override fun onLocalVideoTranscoderError(stream: LocalTranscoderConfiguration.TranscodingVideoStream, error: Int) {
        Timber.tag(TAG).d("onLocalVideoTranscoderError: stream=$stream, error=$error")
    }

    override fun onMediaEngineLoadSuccess() {
        Timber.tag(TAG).d("onMediaEngineLoadSuccess")
    }

    override fun onMediaEngineStartCallSuccess() {
        Timber.tag(TAG).d("onMediaEngineStartCallSuccess")
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        Timber.tag(TAG).d("onNetworkQuality: uid=$uid, txQuality=$txQuality, rxQuality=$rxQuality")
    }

    override fun onNetworkTypeChanged(type: Int) {
        Timber.tag(TAG).d("onNetworkTypeChanged: type=$type")
    }

    override fun onPermissionError(permission: Int) {
        Timber.tag(TAG).d("onPermissionError: permission=$permission")
    }

    /**
     * The local proxy IP is written into the log exactly as the engine passes it.
     */
    override fun onProxyConnected(
        channel: String,
        uid: Int,
        proxyType: Int,
        localProxyIp: String,
        elapsed: Int
    ) {
        Timber.tag(TAG).d("onProxyConnected: channel=$channel, uid=$uid, proxyType=$proxyType, localProxyIp=$localProxyIp, elapsed=$elapsed")
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Timber.tag(TAG).d("onRejoinChannelSuccess: channel=$channel, uid=$uid, elapsed=$elapsed")
    }

    override fun onRemoteAudioStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        Timber.tag(TAG).d("onRemoteAudioStateChanged: uid=$uid, state=$state, reason=$reason, elapsed=$elapsed")
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats) {
        Timber.tag(TAG).d("onRemoteAudioStats: stats=$stats")
    }

    /**
     * Uses the same pairs as onRemoteVideoTransportStats, so only the leading method name tells
     * audio lines from video lines.
     */
    override fun onRemoteAudioTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
        Timber.tag(TAG).d("onRemoteAudioTransportStats: uid=$uid, delay=$delay, lost=$lost, rxKBitRate=$rxKBitRate")
    }

    override fun onRemoteSubscribeFallbackToAudioOnly(uid: Int, isFallbackOrRecover: Boolean) {
        Timber.tag(TAG).d("onRemoteSubscribeFallbackToAudioOnly: uid=$uid, isFallbackOrRecover=$isFallbackOrRecover")
    }

    /**
     * Same deprecation mirroring as onFirstRemoteVideoDecoded.
     */
    @Deprecated("Deprecated in Java")
    override fun onRemoteVideoStat(uid: Int, delay: Int, receivedBitrate: Int, receivedFrameRate: Int) {
        Timber.tag(TAG).d("onRemoteVideoStat: uid=$uid, delay=$delay, receivedBitrate=$receivedBitrate, receivedFrameRate=$receivedFrameRate")
    }

    override fun onRemoteVideoStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        // State and reason are each resolved inline through PrettyPrintConstants in code:name
        // form, the same pattern as onConnectionStateChanged, so remote video changes read without
        // a lookup table.
        Timber.tag(TAG).d("onRemoteVideoStateChanged: uid=$uid, state=$state:${PrettyPrintConstants.remoteVideoStateName(state)}, reason=$reason:${PrettyPrintConstants.remoteVideoStateReasonName(reason)}, elapsed=$elapsed")
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats) {
        Timber.tag(TAG).d("onRemoteVideoStats: stats=$stats")
    }

    override fun onRemoteVideoTransportStats(uid: Int, delay: Int, lost: Int, rxKBitRate: Int) {
        Timber.tag(TAG).d("onRemoteVideoTransportStats: uid=$uid, delay=$delay, lost=$lost, rxKBitRate=$rxKBitRate")
    }

    override fun onRequestToken() {
        Timber.tag(TAG).d("onRequestToken")
    }

    override fun onRhythmPlayerStateChanged(state: Int, errorCode: Int) {
        Timber.tag(TAG).d("onRhythmPlayerStateChanged: state=$state, errorCode=$errorCode")
    }

    override fun onRtcStats(stats: RtcStats) {
        Timber.tag(TAG).d("onRtcStats: stats=$stats")
    }

    /**
     * The full stream URL, including any query part it carries, goes into the log.
     */
    override fun onRtmpStreamingEvent(url: String, event: Int) {
        Timber.tag(TAG).d("onRtmpStreamingEvent: url=$url, event=$event")
    }

    override fun onRtmpStreamingStateChanged(url: String, state: Int, errCode: Int) {
        Timber.tag(TAG).d("onRtmpStreamingStateChanged: url=$url, state=$state, errCode=$errCode")
    }

    /**
     * Logs the snapshot file path, size and error code from this one callback; nothing here reads
     * or checks the file.
     */
    override fun onSnapshotTaken(uid: Int, filePath: String, width: Int, height: Int, errCode: Int) {
        Timber.tag(TAG).d("onSnapshotTaken: uid=$uid, filePath=$filePath, width=$width, height=$height, errCode=$errCode")
    }

    override fun onStreamInjectedStatus(url: String, uid: Int, status: Int) {
        Timber.tag(TAG).d("onStreamInjectedStatus: url=$url, uid=$uid, status=$status")
    }

    override fun onStreamMessage(
        uid: Int,
        streamId: Int,
        data: ByteArray
    ) {
        // contentToString lists every byte as a signed decimal, so a three-byte message logs as
        // data=[1, 2, 3], bytes above 127 show as negative numbers, and the line grows with the
        // payload size.
        Timber.tag(TAG).d("onStreamMessage: uid=$uid, streamId=$streamId, data=${data.contentToString()}")
    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        Timber.tag(TAG).d("onStreamMessageError: uid=$uid, streamId=$streamId, error=$error, missed=$missed, cached=$cached")
    }

    override fun onTokenPrivilegeWillExpire(token: String) {
        // The token itself is a credential and is kept out of the log
        Timber.tag(TAG).d("onTokenPrivilegeWillExpire")
    }

    override fun onTranscodingUpdated() {
        Timber.tag(TAG).d("onTranscodingUpdated")
    }

    override fun onUplinkNetworkInfoUpdated(info: UplinkNetworkInfo) {
        Timber.tag(TAG).d("onUplinkNetworkInfoUpdated: info=$info")
    }

    /**
     * The success flag and reason are logged together; nothing here branches on a failed upload.
     */
    override fun onUploadLogResult(requestId: String, success: Boolean, reason: Int) {
        Timber.tag(TAG).d("onUploadLogResult: requestId=$requestId, success=$success, reason=$reason")
    }

    /**
     * Same deprecation mirroring as onFirstRemoteVideoDecoded.
     */
    @Deprecated("Deprecated in Java")
    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
        Timber.tag(TAG).d("onUserEnableLocalVideo: uid=$uid, enabled=$enabled")
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        Timber.tag(TAG).d("onUserEnableVideo: uid=$uid, enabled=$enabled")
    }

    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo) {
        Timber.tag(TAG).d("onUserInfoUpdated: uid=$uid, userInfo=$userInfo")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Timber.tag(TAG).d("onUserJoined: uid=$uid, elapsed=$elapsed")
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        Timber.tag(TAG).d("onUserMuteAudio: uid=$uid, muted=$muted")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        Timber.tag(TAG).d("onUserMuteVideo: uid=$uid, muted=$muted")
    }

    /**
     * reason stays a raw integer; only the connection, error, remote video and video publish
     * callbacks get names through PrettyPrintConstants.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        Timber.tag(TAG).d("onUserOffline: uid=$uid, reason=$reason")
    }

    override fun onUserStateChanged(uid: Int, state: Int) {
        Timber.tag(TAG).d("onUserStateChanged: uid=$uid, state=$state")
    }

    override fun onVideoPublishStateChanged(
        source: Constants.VideoSourceType,
        channel: String,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        // Both oldState and newState pass through publishStateName, so a transition logs as two
        // code:name pairs; the audio publish callback above logs the same kind of transition with
        // numbers only.
        Timber.tag(TAG).d("onVideoPublishStateChanged: source=$source, channel=$channel, oldState=$oldState:${PrettyPrintConstants.publishStateName(oldState)}, newState=$newState:${PrettyPrintConstants.publishStateName(newState)}, elapseSinceLastState=$elapseSinceLastState")
    }

    /**
     * currentEvent is an enum and prints as its constant name; tracingInfo prints through its own
     * toString.
     */
    override fun onVideoRenderingTracingResult(
        uid: Int,
        currentEvent: Constants.MEDIA_TRACE_EVENT,
        tracingInfo: VideoRenderingTracingInfo
    ) {
        Timber.tag(TAG).d("onVideoRenderingTracingResult: uid=$uid, currentEvent=$currentEvent, tracingInfo=$tracingInfo")
    }

    /**
     * Rotation is logged as the integer the engine passes, next to width and height and the source
     * enum.
     */
    override fun onVideoSizeChanged(
        source: Constants.VideoSourceType,
        uid: Int,
        width: Int,
        height: Int,
        rotation: Int
    ) {
        Timber.tag(TAG).d("onVideoSizeChanged: source=$source, uid=$uid, width=$width, height=$height, rotation=$rotation")
    }

    override fun onVideoStopped() {
        Timber.tag(TAG).d("onVideoStopped")
    }

    /**
     * Mirrors the audio subscribe callback field for field, so the two can be lined up by channel
     * and uid.
     */
    override fun onVideoSubscribeStateChanged(
        channel: String,
        uid: Int,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        Timber.tag(TAG).d("onVideoSubscribeStateChanged: channel=$channel, uid=$uid, oldState=$oldState, newState=$newState, elapseSinceLastState=$elapseSinceLastState")
    }

    override fun onWlAccMessage(reason: Int, action: Int, wlAccMsg: String) {
        Timber.tag(TAG).d("onWlAccMessage: reason=$reason, action=$action, wlAccMsg=$wlAccMsg")
    }

    /**
     * Two WlAccStats objects are logged side by side, each through its own toString, current first
     * and average second.
     */
    override fun onWlAccStats(
        currentStats: WlAccStats,
        averageStats: WlAccStats
    ) {
        Timber.tag(TAG).d("onWlAccStats: currentStats=$currentStats, averageStats=$averageStats")
    }
}
