/*
 * Turns integer state, reason and error codes into readable constant names through fixed when
 * tables, one per code family. Each function is pure and independent, with no shared state and no
 * required call order. Unmatched codes fall back to a generic label, except in errorName, which
 * returns the number itself.
 */
package uk.co.valroro.feature.livestream.ui.agora

object PrettyPrintConstants {
    /**
     * Covers codes 1 to 5 only, so 0, negatives and anything above 5 all yield "Unknown state",
     * and callers cannot tell which unknown value arrived.
     */
    fun connectionStateName(state: Int): String {
        return when (state) {
            1 -> "CONNECTION_STATE_DISCONNECTED"
            2 -> "CONNECTION_STATE_CONNECTING"
            3 -> "CONNECTION_STATE_CONNECTED"
            4 -> "CONNECTION_STATE_RECONNECTING"
            5 -> "CONNECTION_STATE_FAILED"
            else -> "Unknown state"
        }
    }

    /**
     * Codes 0 through 20 are contiguous here; for example 9 returns
     * CONNECTION_CHANGED_TOKEN_EXPIRED and 21 returns "Unknown reason".
     */
    fun connectionChangedReasonName(reason: Int): String {
        return when (reason) {
            0 -> "CONNECTION_CHANGED_CONNECTING"
            1 -> "CONNECTION_CHANGED_JOIN_SUCCESS"
            2 -> "CONNECTION_CHANGED_INTERRUPTED"
            3 -> "CONNECTION_CHANGED_BANNED_BY_SERVER"
            4 -> "CONNECTION_CHANGED_JOIN_FAILED"
            5 -> "CONNECTION_CHANGED_LEAVE_CHANNEL"
            6 -> "CONNECTION_CHANGED_INVALID_APP_ID"
            7 -> "CONNECTION_CHANGED_INVALID_CHANNEL_NAME"
            8 -> "CONNECTION_CHANGED_INVALID_TOKEN"
            9 -> "CONNECTION_CHANGED_TOKEN_EXPIRED"
            10 -> "CONNECTION_CHANGED_REJECTED_BY_SERVER"
            11 -> "CONNECTION_CHANGED_SETTING_PROXY_SERVER"
            12 -> "CONNECTION_CHANGED_RENEW_TOKEN"
            13 -> "CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED"
            14 -> "CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT"
            15 -> "CONNECTION_CHANGED_REJOIN_SUCCESS"
            16 -> "CONNECTION_CHANGED_LOST"
            17 -> "CONNECTION_CHANGED_ECHO_TEST"
            18 -> "CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED_BY_USER"
            19 -> "CONNECTION_CHANGED_SAME_UID_LOGIN"
            20 -> "CONNECTION_CHANGED_TOO_MANY_BROADCASTERS"
            else -> "Unknown reason"
        }
    }

    /**
     * The table is sparse: gaps such as 8, 15, 16 and 104 to 108 have no entry, so those codes
     * reach the else branch.
     */
    fun errorName(error: Int): String {
        return when (error) {
            1 -> "ERR_FAILED"
            2 -> "ERR_INVALID_ARGUMENT"
            3 -> "ERR_NOT_READY"
            4 -> "ERR_NOT_SUPPORTED"
            5 -> "ERR_REFUSED"
            6 -> "ERR_BUFFER_TOO_SMALL"
            7 -> "ERR_NOT_INITIALIZED"
            9 -> "ERR_NO_PERMISSION"
            10 -> "ERR_TIMEDOUT"
            11 -> "ERR_CANCELED"
            12 -> "ERR_TOO_OFTEN"
            13 -> "ERR_BIND_SOCKET"
            14 -> "ERR_NET_DOWN"
            17 -> "ERR_JOIN_CHANNEL_REJECTED"
            18 -> "ERR_LEAVE_CHANNEL_REJECTED"
            19 -> "ERR_ALREADY_IN_USE"
            101 -> "ERR_INVALID_APP_ID"
            102 -> "ERR_INVALID_CHANNEL_NAME"
            103 -> "ERR_NO_SERVER_RESOURCES"
            109 -> "ERR_TOKEN_EXPIRED"
            110 -> "ERR_INVALID_TOKEN"
            111 -> "ERR_CONNECTION_INTERRUPTED"
            112 -> "ERR_CONNECTION_LOST"
            113 -> "ERR_NOT_IN_CHANNEL"
            114 -> "ERR_SIZE_TOO_LARGE"
            115 -> "ERR_BITRATE_LIMIT"
            116 -> "ERR_TOO_MANY_DATA_STREAMS"
            120 -> "ERR_DECRYPTION_FAILED"
            134 -> "ERR_INVALID_USER_ACCOUNT"
            // Entries are not in numeric order here, with 134 listed before 123; this is harmless
            // because every branch is a distinct constant, so no branch can shadow another.
            123 -> "ERR_CLIENT_IS_BANNED_BY_SERVER"
            1001 -> "ERR_LOAD_MEDIA_ENGINE"
            1005 -> "ERR_ADM_GENERAL_ERROR"
            1008 -> "ERR_ADM_INIT_PLAYOUT"
            1009 -> "ERR_ADM_START_PLAYOUT"
            1010 -> "ERR_ADM_STOP_PLAYOUT"
            1011 -> "ERR_ADM_INIT_RECORDING"
            1012 -> "ERR_ADM_START_RECORDING"
            1013 -> "ERR_ADM_STOP_RECORDING"
            1501 -> "ERR_VDM_CAMERA_NOT_AUTHORIZED"
            else -> error.toString()
        }
    }

    /**
     * Unlike connectionStateName, this starts at 0; codes 0 to 3 are named and anything else, such
     * as 4, gives "Unknown state".
     */
    fun publishStateName(state: Int): String {
        return when (state) {
            0 -> "PUB_STATE_IDLE"
            1 -> "PUB_STATE_NO_PUBLISHED"
            2 -> "PUB_STATE_PUBLISHING"
            3 -> "PUB_STATE_PUBLISHED"
            else -> "Unknown state"
        }
    }

    /**
     * Names codes 0 to 4; the fallback string matches the other state helpers, so an unknown state
     * reads the same from any of them.
     */
    fun remoteVideoStateName(state: Int): String {
        return when (state) {
            0 -> "REMOTE_VIDEO_STATE_STOPPED"
            1 -> "REMOTE_VIDEO_STATE_STARTING"
            2 -> "REMOTE_VIDEO_STATE_DECODING"
            3 -> "REMOTE_VIDEO_STATE_FROZEN"
            4 -> "REMOTE_VIDEO_STATE_FAILED"
            else -> "Unknown state"
        }
    }

    /**
     * Codes 10 and 11 are absent, so they return "Unknown reason" just as 14 does, while 12 and 13
     * are still named.
     */
    fun remoteVideoStateReasonName(reason: Int): String {
        return when (reason) {
            0 -> "REMOTE_VIDEO_STATE_REASON_INTERNAL"
            1 -> "REMOTE_VIDEO_STATE_REASON_NETWORK_CONGESTION"
            2 -> "REMOTE_VIDEO_STATE_REASON_NETWORK_RECOVERY"
            3 -> "REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED"
            4 -> "REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED"
            5 -> "REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED"
            6 -> "REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED"
            7 -> "REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE"
            8 -> "REMOTE_VIDEO_STATE_REASON_AUDIO_FALLBACK"
            9 -> "REMOTE_VIDEO_STATE_REASON_AUDIO_FALLBACK_RECOVERY"
            12 -> "REMOTE_VIDEO_STATE_REASON_SDK_IN_BACKGROUND"
            13 -> "REMOTE_VIDEO_STATE_REASON_CODEC_NOT_SUPPORT"
            else -> "Unknown reason"
        }
    }
}
