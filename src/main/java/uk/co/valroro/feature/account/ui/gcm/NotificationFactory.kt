/*
 * Builds and posts system notifications for push deep links on one app channel whose id comes from
 * a string resource. Both public methods first call ensureChannel, which removes a legacy channel
 * and creates the current one if it is absent. They then build a content intent that opens
 * StartupActivity with the deep-link arguments attached. showNotification posts one expanded-text
 * notification, while showGroupedNotification posts a child plus a group summary under the same
 * group key. Every post goes through notifySafely, which drops it with a log line when
 * notification permission is not granted.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.lib.resources.R as LibResources

internal class NotificationFactory @Inject constructor(
    val context: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
) {

    /**
     * Created on first use, without synchronization.
     */
    private val notificationManager: NotificationManagerCompat by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(context)
    }

    /**
     * Used as the channel id for every notification and for channel creation, not only as a
     * display name.
     */
    private val channelName = context.getString(LibResources.string.notification_channel_id)

    fun showNotification(deepLinkArguments: DeepLinkArguments) {
        ensureChannel()

        // Each call gets a fresh id, so separate pushes appear as separate notifications rather
        // than replacing one another.
        val (notificationId, contentIntent) = createContentIntent(context, deepLinkArguments)
        val notification = NotificationCompat.Builder(context, channelName)
            .apply {
                setContentTitle(context.getString(LibResources.string.notification_title))
                setContentText(deepLinkArguments.message)
                setAutoCancel(true)
                setSmallIcon(LibResources.drawable.ic_notification_small)
                setLargeIcon(BitmapFactory.decodeResource(context.resources, ResourceIds.drawable.icon_notification))
                // BigTextStyle shows the full message when expanded; the collapsed view shows it
                // as content text.
                setStyle(NotificationCompat.BigTextStyle().bigText(deepLinkArguments.message))
                setContentIntent(contentIntent)
            }
            .build()

        notificationManager.notifySafely(notificationId, notification)
    }

    /**
     * The lint check is suppressed because the permission is tested at runtime just below.
     */
    @SuppressLint("MissingPermission")
    private fun NotificationManagerCompat.notifySafely(
        id: Int,
        notification: Notification
    ) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            notify(id, notification)
        } else {
            Timber.w("Can not create notification the permission is not granted")
        }
    }

    fun showGroupedNotification(deepLinkArguments: DeepLinkArguments, group: String) {
        ensureChannel()

        val (notificationId, contentIntent) = createContentIntent(context, deepLinkArguments)
        val notification = NotificationCompat.Builder(context, channelName)
            .apply {
                setNumber(1)
                setContentTitle(context.getString(LibResources.string.notification_title))
                setContentText(deepLinkArguments.message)
                setGroup(group)
                setAutoCancel(true)
                setSmallIcon(LibResources.drawable.ic_notification_small)
                setContentIntent(contentIntent)
            }
            .build()
        // The summary id is derived from the group key so that one summary exists per group
        val groupNotificationId = group.map { it.code }.reduce { acc, i -> acc + i }
        val groupNotification = NotificationCompat.Builder(context, channelName)
            .apply {
                setNumber(groupNotificationId)
                setContentTitle(context.getString(LibResources.string.notification_title))
                setContentText(deepLinkArguments.message)
                setContentText(deepLinkArguments.message)
                setSmallIcon(LibResources.drawable.ic_notification_small)
                setLargeIcon(BitmapFactory.decodeResource(context.resources, ResourceIds.drawable.icon_notification))
                setGroup(group)
                setGroupSummary(true)
                setAutoCancel(true)
            }
            .build()

        // The child is posted before the summary; posting a summary again with the same id
        // replaces the earlier one for that group.
        notificationManager.notifySafely(notificationId, notification)
        notificationManager.notifySafely(groupNotificationId, groupNotification)
    }

    private fun ensureChannel() {
        val notificationManager = notificationManager
        // The legacy channel is looked up on every call and deleted only if it exists.
        notificationManager.deleteLegacyChannel()

        // check if notification channel already registered
        val channel = notificationManager.getNotificationChannel(channelName)

        // Creation runs only when the channel is absent, so an existing channel keeps the sound,
        // light and vibration settings it was created with.
        if (channel == null) {
            createChannel(channelName)
        }
    }

    private fun createChannel(name: String) {
        val description = context.getString(LibResources.string.notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // create channel with default sound, vibration and light
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The resource string is passed as the user-visible channel name, and name is used as the
        // channel id.
        val mChannel = NotificationChannel(name, description, importance)

        mChannel.setSound(
            defaultSoundUri,
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )

        mChannel.lightColor = Color.RED
        mChannel.enableVibration(true)
        // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
        // delay.
        mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun NotificationManagerCompat.deleteLegacyChannel() {
        val deprecatedChannel = getNotificationChannel(channelId)

        deprecatedChannel?.run {
            deleteNotificationChannel(id)
        }
    }

    private fun createContentIntent(
        context: Context,
        deepLinkArguments: DeepLinkArguments
    ): Pair<Int, PendingIntent> {
        // The remainder stays below Int.MAX_VALUE, so toInt cannot overflow; for example,
        // 5,000,000,000 % 2,147,483,647 = 705,032,706.
        val notificationId = (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
        val intent = Intent(context, StartupActivity::class.java)
            .apply {
                pushNotificationDeepLink.attachArguments(this, deepLinkArguments)
                // Setting the action to the id makes each Intent differ under Intent equality, so
                // FLAG_CANCEL_CURRENT cancels only a pending intent for the same id and leaves
                // those of other notifications alone.
                action = notificationId.toString()
            }

        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        return notificationId to contentIntent
    }

    companion object {
        /**
         * Id of the legacy channel that deleteLegacyChannel removes.
         */
        private const val channelId = "channel-02"
    }
}
