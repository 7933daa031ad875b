/*
 * Shows an event reminder as a high-priority system notification that, when tapped, opens the
 * startup activity with deep-link arguments for that event. showNotification makes sure the
 * channel exists, reads the event's label from EventAlarmRepository, builds a one-off
 * PendingIntent together with a fresh notification id, and posts the notification only if the
 * notification permission is granted. The nested module binds this class as the
 * EventNotificationManager.
 */
package uk.co.valroro.feature.event.data

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.event.domain.EventNotificationManager
import uk.co.valroro.lib.resources.R as LibResources

class EventNotificationManagerImpl @Inject constructor(
    private val context: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val eventAlarmRepository: EventAlarmRepository
) : EventNotificationManager {

    /**
     * Built once from the Application context and used for channel lookup, channel creation and
     * posting.
     */
    private val notificationManager = NotificationManagerCompat.from(context)

    override fun showNotification(eventId: String) {
        ensureChannel()
        // The label becomes the notification's body text, under a fixed reminder title.
        val eventName = eventAlarmRepository.getNotificationLabel(eventId)
        // The same id is used as the PendingIntent request code and as the notification id, so
        // each reminder gets its own entry.
        val (notificationId, pendingIntent) = createPendingIntent(eventId)
        // setAutoCancel dismisses the notification when it is tapped.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(LibResources.string.event_reminder_notification_title))
            .setContentText(eventName)
            .setSmallIcon(LibResources.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notification = builder.build()
        Timber.d("Showing notification for event $eventId with content $eventName")
        postNotification(notificationManager, notificationId, notification)
    }

    /**
     * Creates the channel only when a lookup by CHANNEL_ID finds none, so later calls leave the
     * existing channel untouched.
     */
    private fun ensureChannel() {
        val channel = notificationManager.getNotificationChannel(CHANNEL_ID)
        if (channel == null) {
            createChannel()
        }
    }

    private fun postNotification(
        notificationManager: NotificationManagerCompat,
        notificationId: Int,
        notification: Notification
    ) {
        // If the permission is not granted, the notification is dropped with a warning log and
        // nothing is retried.
        val canPost =
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        if (canPost) {
            notificationManager.notify(notificationId, notification)
        } else {
            Timber.w("Can not create notification the permission is not granted")
        }
    }

    private fun createChannel() {
        val channelName = context.getString(LibResources.string.event_notification_channel_name)
        // IMPORTANCE_HIGH is set only when the channel is first created, because ensureChannel
        // never rebuilds an existing channel.
        val channel =
            NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createPendingIntent(
        eventId: String
    ): Pair<Int, PendingIntent> {
        // Taking the remainder keeps the value between 0 and Int.MAX_VALUE - 1, so toInt cannot
        // overflow. For example, 5000000000 % 2147483647 = 705032706.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent, and FLAG_IMMUTABLE stops its
        // receiver from altering the intent.
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val intent = Intent(context, StartupActivity::class.java)
        // The deep link targets the path events/<eventId>.
        val deepLinkArguments = deepLinkArgumentsFactory.fromPath("events/$eventId")
        pushNotificationDeepLink.attachArguments(intent, deepLinkArguments)
        // Setting a unique action makes each Intent differ under intent equality, so separate
        // reminders do not share one PendingIntent.
        intent.action = notificationId.toString()
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags)
        return Pair(notificationId, pendingIntent)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindEventNotificationManager(
            impl: EventNotificationManagerImpl
        ): EventNotificationManager
    }

    companion object {
        /**
         * Shared by the builder, the channel lookup and channel creation. The three must match for
         * notifications to reach this channel.
         */
        private const val CHANNEL_ID = "event_notification_channel"
    }
}
