/*
 * Declares one query: whether media may keep playing in the background.
 */
package uk.co.valroro.feature.lms.ui

interface FeatureBackgroundPlayback {
    fun isBackgroundPlaybackEnabled(): Boolean
}
