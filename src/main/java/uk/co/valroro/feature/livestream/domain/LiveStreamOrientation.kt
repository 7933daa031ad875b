package uk.co.valroro.feature.livestream.domain

/**
 * Defines the orientation of a live stream.
 */
enum class LiveStreamOrientation {
    LANDSCAPE,
    PORTRAIT;

    /**
     * These lowercase strings are what the API receives; keep them when renaming constants.
     */
    fun toApiFormat(): String = when (this) {
        LANDSCAPE -> "landscape"
        PORTRAIT -> "portrait"
    }
}
