package uk.co.valroro.feature.folder.ui.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import javax.inject.Inject

/**
 * The screen a tap on the playback session (notification, lock screen) opens.
 */
interface FolderPlayerSessionActivity {
    fun getFolderAudioPlaybackActivityPendingIntent(context: Context): PendingIntent
}

/**
 * Opens FolderPlaybackActivity without ids, so it attaches to the player that is already running.
 */
class FolderPlayerSessionActivityImpl @Inject constructor() : FolderPlayerSessionActivity {

    override fun getFolderAudioPlaybackActivityPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, FolderPlaybackActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    @dagger.Module
    @InstallIn(ServiceComponent::class)
    abstract class Module {
        @Binds
        abstract fun bind(impl: FolderPlayerSessionActivityImpl): FolderPlayerSessionActivity
    }
}
