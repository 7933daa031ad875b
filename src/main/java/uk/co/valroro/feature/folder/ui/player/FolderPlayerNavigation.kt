package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Builds the Intents that open FolderPlaybackActivity at childId inside a folder or a music album;
 * the activity browses both ids once it starts.
 */
class FolderPlayerNavigation @Inject constructor() {

    fun createIntent(context: Context, folderId: String, childId: String): Intent =
        createPlayerIntent(context, folderId, childId, isMusic = false)

    fun createPlayerIntent(context: Context, albumId: String, childId: String): Intent =
        createPlayerIntent(context, albumId, childId, isMusic = true)

    private fun createPlayerIntent(context: Context, parentId: String, childId: String, isMusic: Boolean): Intent =
        Intent(context, FolderPlaybackActivity::class.java)
            .putExtra(FolderPlaybackActivity.PARENT_ID_EXTRA, parentId)
            .putExtra(FolderPlaybackActivity.CHILD_ID_EXTRA, childId)
            .putExtra(FolderPlaybackActivity.IS_MUSIC_EXTRA, isMusic)
}
