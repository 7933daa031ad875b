/*
 * Mirrors an AudioPlayerState into an Android media session and a media-style notification. The
 * Factory creates a MediaSessionCompat whose callback forwards to MediaSessionPlugin, together
 * with fresh action maps and a hash of the source. Each new state is pushed through
 * updateMediaSession and buildNotification. Both use forEachAvailableAction, so the session's
 * allowed actions and the notification buttons come from the same filtered list. Media button
 * intents come back in through handleMediaButton.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import kotlin.jvm.internal.Ref
import uk.co.valroro.lib.resources.R

class AudioPlayerSession(
    private val context: Context,
    private val intent: Intent,
    private val mediaSession: MediaSessionCompat,
    private val plugin: MediaSessionPlugin,
    private val notificationActions: Map<String, NotificationCompat.Action>,
    private val playbackStateActions: Map<String, Long>,
    val sessionHash: Int
) {

    companion object {
        /**
         * Fixed order in which actions are checked; the notification buttons and the compact-view
         * indices follow this order.
         */
        private val allActions = arrayOf(
            "seekbackward", "play", "pause", "seekforward", "seekto", "stop")
        private val playbackControlActions = setOf("play", "pause", "stop")

        fun getPlaybackControlActions(): Set<String> = playbackControlActions
    }

    class Factory(private val context: Context) {

        /**
         * Builds play, pause, rewind, fast-forward and stop buttons, each firing a media button
         * PendingIntent for the matching PlaybackStateCompat action; seekto has no button.
         */
        private fun buildNotificationActions(): Map<String, NotificationCompat.Action> =
            listOf(
                "play" to NotificationCompat.Action(R.drawable.x, "Play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)),
                "pause" to NotificationCompat.Action(R.drawable.w, "Pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)),
                "seekbackward" to NotificationCompat.Action(R.drawable.y, "Previous Track",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)),
                "seekforward" to NotificationCompat.Action(R.drawable.v, "Next Track",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)),
                "stop" to NotificationCompat.Action(R.drawable.z, "Stop",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
            ).toMap()

        /**
         * Play and pause both include ACTION_PLAY_PAUSE, so a single toggle key is accepted
         * whichever of the two is currently offered.
         */
        private fun buildPlaybackStateActions(): Map<String, Long> =
            listOf(
                "seekbackward" to PlaybackStateCompat.ACTION_REWIND,
                "play" to (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE),
                "pause" to (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE),
                "seekforward" to PlaybackStateCompat.ACTION_FAST_FORWARD,
                "seekto" to PlaybackStateCompat.ACTION_SEEK_TO,
                "stop" to PlaybackStateCompat.ACTION_STOP
            ).toMap()

        fun createSession(
            plugin: MediaSessionPlugin,
            intent: Intent,
            state: AudioPlayerState
        ): AudioPlayerSession {
            // The session tag and the callback are keyed by state.src2, so each audio source gets
            // its own session.
            val mediaSession = MediaSessionCompat(context,
                "WebViewMediaSession-${state.src2}").apply {
                setCallback(MediaSessionCallback(plugin, state.src2))
                c()
            }

            // sessionHash is the string hash of the source, which depends on character order.
            return AudioPlayerSession(
                context,
                intent,
                mediaSession,
                plugin,
                buildNotificationActions(),
                buildPlaybackStateActions(),
                // Hash of the source string
                state.src2.hashCode()
            )
        }
    }

    /**
     * An action passes only if the plugin has a handler for it on this source, with play allowed
     * only while paused and pause only while playing. For example, in STATE_PLAYING with handlers
     * for play, pause and stop, the callback receives pause and then stop.
     */
    private fun forEachAvailableAction(state: AudioPlayerState, function: (String) -> Unit) {
        allActions.forEach { action ->
            if (plugin.hasActionHandler(state.src2, action) &&
                (action != "play" || state.playbackState2 == PlaybackStateCompat.STATE_PAUSED) &&
                (action != "pause" || state.playbackState2 == PlaybackStateCompat.STATE_PLAYING)
            ) {
                function(action)
            }
        }
    }

    private fun addPlaybackStateBits(
        session: AudioPlayerSession,
        bits: Ref.LongRef,
        actionName: String
    ) {
        // ORs this action's bits into the shared accumulator; for example, paused with play and
        // seekto gives ACTION_PLAY | ACTION_PLAY_PAUSE | ACTION_SEEK_TO.
        session.playbackStateActions[actionName]?.let { bits.element = it or bits.element }
    }

    private fun addNotificationAction(
        session: AudioPlayerSession,
        builder: NotificationCompat.Builder,
        arrayCursor: Ref.IntRef,
        actionIndices: IntArray,
        iteration: Ref.IntRef,
        actionName: String
    ) {
        // iteration counts only the actions actually added, so it equals the button's index in the
        // notification; seekto has no button and leaves it unchanged.
        if (session.notificationActions.containsKey(actionName)) {
            builder.addAction(session.notificationActions[actionName])
            // Records at most three control-button indices for the compact view; for example,
            // buttons seekbackward, pause, seekforward and stop give indices 1 and 3.
            if (playbackControlActions.contains(actionName) && arrayCursor.element < 3) {
                actionIndices[arrayCursor.element++] = iteration.element
            }
            iteration.element++
        }
    }

    private fun buildPlaybackState(state: AudioPlayerState): PlaybackStateCompat.Builder {
        // Starts at zero and collects the bits of every available action.
        val actions = Ref.LongRef()
        forEachAvailableAction(state) { actionName -> addPlaybackStateBits(this, actions, actionName) }
        // The later setActions call replaces the ACTION_PLAY set first, and updateMediaSession
        // replaces this STATE_PAUSED with the real playbackState2.
        return PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY).setState(
            PlaybackStateCompat.STATE_PAUSED,
            state.position2,
            state.playbackSpeed2,
            SystemClock.elapsedRealtime()
        ).setActions(actions.element)
    }

    fun handleMediaButton(intent: Intent) {
        // The support library turns a media button key event into calls on the session callback
        // that createSession set up.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
    }

    fun buildNotification(state: AudioPlayerState): NotificationCompat.Builder {
        val notificationMediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mediaSession.sessionToken)

        return NotificationCompat.Builder(context, "playback").apply {
            setStyle(notificationMediaStyle)
            setSmallIcon(R.drawable.A)
            // Tapping the notification starts an activity from the intent passed to the
            // constructor, and the PendingIntent is immutable.
            setContentIntent(PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            ))
            s = 1
            setContentTitle(state.title2)
            setContentText(("${state.artist2} - ${state.album2}"))
            setLargeIcon(state.loadArtwork())

            // Three slots, matching the compact-view limit; the cursor and the counter are shared
            // with addNotificationAction across calls.
            val actionIndices = IntArray(3)
            val arrayCursor = Ref.IntRef()
            val iteration = Ref.IntRef()
            forEachAvailableAction(state) { actionName ->
                addNotificationAction(this@AudioPlayerSession, this, arrayCursor, actionIndices, iteration, actionName)
            }

            // Passes only the filled slots, or an empty list when no control button was added.
            if (arrayCursor.element > 0) {
                notificationMediaStyle.setShowActionsInCompactView(*actionIndices.copyOfRange(0, arrayCursor.element))
            } else {
                notificationMediaStyle.setShowActionsInCompactView(*IntArray(0))
            }
        }
    }

    fun updateMediaSession(state: AudioPlayerState) {
        // Overrides the placeholder state from buildPlaybackState with the current one. It is
        // stamped with elapsedRealtime so the position can be extrapolated at playbackSpeed2.
        val playbackStateBuilder = buildPlaybackState(state).apply {
            setState(
                state.playbackState2,
                state.position2,
                state.playbackSpeed2,
                SystemClock.elapsedRealtime()
            )
        }

        val metadataBuilder = MediaMetadataCompat.Builder().apply {
            a(state.duration2)
            // Title, artist and album mirror the text that buildNotification shows.
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, state.title2)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, state.artist2)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, state.album2)
            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, state.loadArtwork())
            a(state.duration2)
        }

        mediaSession.setPlaybackState(playbackStateBuilder.build())
        mediaSession.setMetadata(metadataBuilder.build())
    }
}
