/*
 * Both helpers create a FolderPlayerConnection and register it on the host's lifecycle.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun ComponentActivity.connectToActivity(): FolderPlayerConnection {
    val playerConnection = FolderPlayerConnection()
    // New observers are replayed missed events, so a late call still receives ON_CREATE.
    lifecycle.addObserver(playerConnection)
    return playerConnection
}

fun Fragment.connectToFragment(): FolderPlayerConnection {
    val playerConnection = FolderPlayerConnection()
    lifecycle.addObserver(playerConnection)
    return playerConnection
}
