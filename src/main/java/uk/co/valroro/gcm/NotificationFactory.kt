/*
 * Builds and posts notifications that open StartupActivity.EntryPoint with deep-link arguments
 * written into the intent by PushNotificationDeepLink. Each show method first ensures the
 * notification channel exists. It then derives a notification id from the clock, creates a
 * matching PendingIntent, builds the notification and posts it only if POST_NOTIFICATIONS is
 * granted. showGroupedNotification also posts a group summary whose id comes from the group name,
 * so repeated calls with the same group replace one summary.
 */
package uk.co.valroro.gcm

import android.Manifest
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
import timber.log.Timber
import uk.co.valroro.activity.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.lib.resources.R
import uk.co.valroro.disciple.R as AppR

class NotificationFactory(
    context: Application,
    pushNotificationDeepLink: PushNotificationDeepLink
) {
    private val application: Application = context
    private val deepLink: PushNotificationDeepLink = pushNotificationDeepLink

    /**
     * Created on first use without synchronization, so access is expected from one thread at a
     * time.
     */
    private val notificationManager by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(application)
    }

    /**
     * Read once from resources; ensureChannel and both notification builders use this same id.
     */
    val channelId = context.getString(R.string.notification_channel_id)

    private fun createPendingIntent(
        context: Context,
        deepLinkArguments: DeepLinkArguments
    ): Pair<Int, PendingIntent> {
        // Current milliseconds modulo Integer.MAX_VALUE fit in an Int; two notifications created
        // in the same millisecond share an id, and the later replaces the earlier.
        val notificationId = (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
        val entrypoint = StartupActivity.EntryPoint::class.java
        val intent = Intent(context, entrypoint).also {
            deepLink.putArguments(intent = it, arguments = deepLinkArguments)
            // A distinct action per notification keeps the Intents unequal, so PendingIntents
            // carrying different arguments are not treated as the same.
            it.action = notificationId.toString()
        }

        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before creating this
        // one, and FLAG_IMMUTABLE keeps receivers from altering its intent.
        return notificationId to PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    private fun createChannel(notificationChannelId: String) {
        val name = application.getString(R.string.notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(notificationChannelId, name, importance)

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)
        mChannel.lightColor = Color.RED
        mChannel.enableVibration(true)
        // Alternates off and on durations in milliseconds, starting with an off period.
        mChannel.vibrationPattern =
            longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        getNotificationManager().createNotificationChannel(mChannel)
    }

    /**
     * Returns either the existing channel or Unit from createChannel, and callers ignore the
     * value; a channel with id channel-02 is deleted first if present.
     */
    fun ensureChannel(): Any {
        val notificationManager = getNotificationManager()
        val notificationChannel2 = notificationManager.getNotificationChannel("channel-02")
        if (notificationChannel2 != null) {
            notificationManager.deleteNotificationChannel(notificationChannel2.id)
        }
        return notificationManager.getNotificationChannel(channelId) ?: createChannel(channelId)
    }

    private fun getNotificationManager(): NotificationManagerCompat = notificationManager

    fun showNotification(deepLinkArguments: DeepLinkArguments) {
        ensureChannel()

        val (notificationId, pendingIntent) = createPendingIntent(application, deepLinkArguments)

        // BigTextStyle shows the whole message when expanded, while the content text is the
        // collapsed line.
        val notification = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(AppR.drawable.ic_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(application.resources, AppR.drawable.icon_notification))
            .setContentTitle(application.getString(R.string.notification_title))
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(deepLinkArguments.message)
            )
            .setContentText(deepLinkArguments.message)
            .setContentIntent(pendingIntent)

        val manager = getNotificationManager()
        notifySafely(manager, notificationId, notification.build())
    }

    fun showGroupedNotification(
        deepLinkArguments: DeepLinkArguments,
        group: String
    ) {
        ensureChannel()

        val (notificationId, pendingIntent) = createPendingIntent(application, deepLinkArguments)

        val notification = NotificationCompat.Builder(application, channelId)
            .setNumber(1)
            .setSmallIcon(AppR.drawable.ic_notification_small)
            .setContentTitle(application.getString(R.string.notification_title))
            .setContentText(deepLinkArguments.message)
            .setGroup(group)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // Sums the group's character codes, for example "ab" gives 97 + 98 = 195; groups with the
        // same letters in any order share an id, and an empty group makes reduce throw.
        val summaryId = group.toCharArray().map { it.code }.reduce { acc, i -> acc + i }
        val summaryNotification = NotificationCompat.Builder(application, channelId)
            .setNumber(summaryId)
            .setContentTitle(application.getString(R.string.notification_title))
            .setContentText(deepLinkArguments.message)
            .setContentText(deepLinkArguments.message)
            .setSmallIcon(AppR.drawable.ic_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(application.resources, AppR.drawable.icon_notification))
            .setGroup(group)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()

        getNotificationManager().also {
            // The child is posted before its summary, and both carry the same group key.
            notifySafely(it, notificationId, notification)
            notifySafely(it, summaryId, summaryNotification)
        }
    }

    /**
     * Checks POST_NOTIFICATIONS at each call; when it is not granted, the notification is dropped
     * with a warning instead of posted.
     */
    private fun notifySafely(
        notificationManager: NotificationManagerCompat,
        id: Int,
        notification: Notification
    ) {
        when (
            ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            PackageManager.PERMISSION_GRANTED -> notificationManager.notify(id, notification)
            else -> Timber.w("Can not create notification the permission is not granted")
        }
    }
}
