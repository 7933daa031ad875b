/*
 * Contract for building the Intent that opens a folder's player at one child item.
 */
package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent

interface FolderPlayerNavigation {
    fun createIntent(context: Context, folderId: String, childId: String): Intent
}
