/*
 * Runs as a bound Android service that keeps one AudioPlayerSession per audio src and shows each
 * session's media notification. attach must run before updateNotification, which otherwise does
 * nothing. The first update for a src starts the foreground service with that session's
 * notification, and later updates re-post it under the same id. Start commands are passed to every
 * session, and unbinding removes the notification and stops the service.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import timber.log.Timber

class MediaSessionService : Service() {
    private val binder = LocalBinder()
    private val sessionFactory = AudioPlayerSession.Factory(this)
    /**
     * Keyed by state.src. Entries are added in updateNotification and never removed by this class.
     */
    private val sessions: MutableMap<String, AudioPlayerSession> = mutableMapOf()

    /**
     * Both stay null until attach runs, and updateNotification needs both.
     */
    private var plugin: MediaSessionPlugin? = null
    private var intent: Intent? = null

    inner class LocalBinder : Binder() {
        fun getService(): MediaSessionService = this@MediaSessionService
    }

    fun attach(
        plugin: MediaSessionPlugin,
        intent: Intent,
    ) {
        this.plugin = plugin
        this.intent = intent
        Timber.a("Connected to MediaSessionService")
    }

    fun updateNotification(state: AudioPlayerState) {
        Timber.a("update plugin=$plugin intent=$intent state=$state")
        val plugin = this.plugin ?: return
        val intent = this.intent ?: return

        // This must be read before getOrPut, which inserts the key and would make every src look
        // existing.
        val isExistingSession = sessions.containsKey(state.src)
        // The factory runs only the first time a src is seen. Later states go to the existing
        // session through update.
        val session = sessions.getOrPut(state.src) { sessionFactory.create(plugin, intent, state) }
        val notificationId = session.notificationId
        session.update(state)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Recreating a channel whose id already exists does not add a second channel, so calling
        // this on every update is harmless.
        val channel = NotificationChannel("playback", "Playback", NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)
        val notification = session.builder(state).build()

        if (isExistingSession) {
            Timber.a("Updating existing notificationId=$notificationId src=${state.src}")
            notificationManager.notify(notificationId, notification)
        } else {
            Timber.a("Starting new notificationId=$notificationId src=${state.src}")
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int {
        Timber.a("onStartCommand intent=$intent flags=$flags startId=$startId")
        // Each intent goes to every session, so each session has to check whether the intent is
        // meant for it.
        sessions.values.forEach { it.handleIntent(intent) }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.a("onUnbind $intent")
        // STOP_FOREGROUND_REMOVE also removes the notification. stopSelf then ends the service
        // once the client unbinds.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        return super.onUnbind(intent)
    }
}
