/*
 * Hosts the folder audio player as a media3 library service. onCreate takes a timed partial wake
 * lock, builds an ExoPlayer and wraps it in one MediaLibrarySession with the injected callback.
 * Every controller receives that same session. Removing the task or destroying the service
 * releases the wake lock, player, session and callback. A nested listener posts a fallback
 * notification when the system refuses a foreground start. Notification updates pass to media3
 * only while the background-playback flag is enabled.
 */
package uk.co.valroro.feature.folder.ui.player

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
@OptIn(UnstableApi::class)
internal class FolderPlaybackService : Hilt_FolderPlaybackService() {

    @Inject
    lateinit var callback: ApiMediaLibrarySessionCallback

    @Inject
    lateinit var sessionActivity: FolderPlayerSessionActivity

    @Inject
    lateinit var featureBackgroundPlayback: FeatureBackgroundPlayback

    private lateinit var player: ExoPlayer
    private lateinit var mediaLibrarySession: MediaLibrarySession
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate() {
        super.onCreate()
        // Registers the listener before the session exists, so a failed foreground start during
        // setup still triggers the fallback notification.
        setListener(MediaSessionServiceListener())

        // Holds the CPU awake for at most WAKE_LOCK_TIMEOUT_SECONDS after creation.
        acquireWakeLock()

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing true lets ExoPlayer manage audio focus itself for music playback.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .build()
        mediaLibrarySession = MediaLibrarySession.Builder(this, player, callback)
            .setSessionActivity(sessionActivity.getFolderAudioPlaybackActivityPendingIntent(this))
            .build()
    }

    /**
     * Each connecting controller, whatever its info, receives the single session built in
     * onCreate.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession {
        return mediaLibrarySession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // releaseWakeLock clears the field, so the call repeated in onDestroy finds nothing left
        // to release.
        releaseWakeLock()
        releasePlayer()
        super.onTaskRemoved(rootIntent)
    }

    @OptIn(UnstableApi::class)
    inner class MediaSessionServiceListener : MediaSessionService.Listener {
        override fun onForegroundServiceStartNotAllowedException() {
            // On Android 13 and later, nothing is posted without the notification permission,
            // because the post would not be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            val notificationManagerCompat = NotificationManagerCompat.from(this@FolderPlaybackService)
            createNotificationChannel(notificationManagerCompat)

            // Auto-cancels when tapped and opens an ACTION_MAIN intent, telling the user that
            // playback needs the app brought forward.
            val builder = NotificationCompat.Builder(
                this@FolderPlaybackService,
                NOTIFICATION_CHANNEL_ID
            )
                .setSmallIcon(LibResources.drawable.ic_notification)
                .setContentTitle(getString(LibResources.string.playback_notification_title))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(getString(LibResources.string.playback_notification_text)))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        this@FolderPlaybackService,
                        0,
                        Intent(Intent.ACTION_MAIN),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )

            notificationManagerCompat.notify(NOTIFICATION_ID, builder.build())
        }

        private fun createNotificationChannel(notificationManagerCompat: NotificationManagerCompat) {
            // Creates the channel only on first use; an existing channel keeps its current
            // settings.
            if (notificationManagerCompat.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
                return
            }
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(LibResources.string.playback_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    private fun acquireWakeLock() {
        // Skips acquiring again if a lock is already held by this service.
        if (wakeLock != null) return

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "FolderPlaybackService:WakeLock"
        )
        // A timeout of 10 seconds becomes 10,000 ms, after which the system releases the lock even
        // if it is never released here.
        wakeLock?.acquire(TimeUnit.SECONDS.toMillis(WAKE_LOCK_TIMEOUT_SECONDS))
    }

    private fun releaseWakeLock() {
        wakeLock?.let { wakeLock ->
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
            this.wakeLock = null
        }
    }

    private fun releasePlayer() {
        // Stops and empties the player before releasing it. The session is released after the
        // player and the callback is disposed last.
        player.stop()
        player.clearMediaItems()
        player.release()
        mediaLibrarySession.release()
        callback.dispose()

        // STOP_FOREGROUND_REMOVE also removes the service's foreground notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onDestroy() {
        releaseWakeLock()
        releasePlayer()
        super.onDestroy()
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // The shown implementation always returns true, so media3 normally handles the
        // notification and its foreground start. Otherwise the service starts itself as a plain
        // started service without posting a notification.
        if (featureBackgroundPlayback.isBackgroundPlaybackEnabled()) {
            super.onUpdateNotification(session, startInForegroundRequired)
        } else {
            startService(Intent(this, FolderPlaybackService::class.java))
        }
    }

    private companion object {
        private const val NOTIFICATION_CHANNEL_ID = "session_notification_channel_id"
        private const val NOTIFICATION_ID = 123
    }
}

/**
 * Lifetime of the wake lock taken in onCreate, converted to milliseconds when acquired.
 */
private const val WAKE_LOCK_TIMEOUT_SECONDS = 10L

/**
 * Lets any activity stop the playback service, ending the player through onDestroy.
 */
internal fun ComponentActivity.stopPlaybackService() {
    stopService(Intent(this, FolderPlaybackService::class.java))
}
