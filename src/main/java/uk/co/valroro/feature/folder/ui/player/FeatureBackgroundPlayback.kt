/*
 * Declares whether folder playback may keep running in the background.
 */
package uk.co.valroro.feature.folder.ui.player

interface FeatureBackgroundPlayback {
    fun isBackgroundPlaybackEnabled(): Boolean
}
