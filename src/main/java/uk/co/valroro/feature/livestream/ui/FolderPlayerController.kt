/*
 * Hides how a player is paused behind an interface built by a nested factory.
 */
package uk.co.valroro.feature.livestream.ui

interface FolderPlayerController {

    fun pause()

    interface Factory {
        fun create(): FolderPlayerController
    }

}
