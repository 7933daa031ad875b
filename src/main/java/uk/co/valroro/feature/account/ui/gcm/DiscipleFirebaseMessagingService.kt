/*
 * Receives Firebase Cloud Messaging pushes and routes each data payload either to an in-app stream
 * or to a system notification. Every incoming intent passes through handleIntent, which adds fixed
 * extras before the base class dispatches it. onMessageReceived then turns the message's extras
 * into deep-link arguments, and only when that succeeds does the process foreground state decide
 * between publishing and notifying. After that, an RSVP-change payload triggers a reschedule of
 * event alarms.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms

@AndroidEntryPoint
internal class DiscipleFirebaseMessagingService : Hilt_DiscipleFirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationsRepository: PushNotificationsRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var rescheduleEventAlarms: RescheduleEventAlarms

    /**
     * Holds the latest reschedule subscription; it starts as an already-disposed placeholder, so
     * it is never null before the first RSVP push.
     */
    private var rescheduleDisposable: Disposable = Disposables.disposed()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val intent = Intent()
        // Copies the message's extras into a fresh Intent so the helper extensions below can read
        // them as a Bundle.
        intent.putExtras(message.toIntent())

        Timber.d("onMessageReceived ${intent.describeExtras()}")

        intent.processMessageIntent()
    }

    override fun handleIntent(intent: Intent?) {
        // The extras are added before the base class sees the intent, so its handling reads them;
        // a null intent is passed through unchanged.
        super.handleIntent(intent?.addNotificationErrorExtras())

        intent?.let {
            Timber.d("handleIntent ${it.describeExtras()}")
        }
    }

    private fun Intent.addNotificationErrorExtras(): Intent {
        val extras = extras ?: Bundle()

        // Both the short key and its long form are set to "0": normalizeGcmKey turns "gcm.n.e"
        // into "gcm.notification.e".
        extras.putString("gcm.n.e", "0")
        extras.putString(normalizeGcmKey("gcm.n.e"), "0")
        putExtras(extras)

        return this
    }

    private fun Intent.processMessageIntent() {
        val extras = extras ?: Bundle.EMPTY
        // Empty extras and a null factory result both end processing here, so neither a
        // notification nor an RSVP reschedule happens.
        val deepLinkArguments = if (!extras.isEmpty) {
            deepLinkArgumentsFactory.fromBundle(extras)
        } else {
            null
        } ?: return

        val isResumed = ProcessLifecycleOwner.get()
            .lifecycle.currentState == Lifecycle.State.RESUMED

        // In the foreground the arguments go to the repository instead of the tray; in the
        // background a notification is shown only for a non-empty message.
        if (isResumed) {
            pushNotificationsRepository.publish(deepLinkArguments)
        } else {
            if (!deepLinkArguments.message.isNullOrEmpty()) {
                extras.showNotification(deepLinkArguments)
            }
        }

        // Runs in both the foreground and the background branches.
        extras.handleEventRsvpChanged()
    }

    private fun Bundle.handleEventRsvpChanged() {
        // This is a substring match on the "dm" extra; a missing value becomes an empty string and
        // returns early.
        if (!getString("dm").orEmpty().contains("event_rsvp_changed")) {
            Timber.d("no event rsvps need to be changed")
            return
        }

        Timber.d("receive push about event_rsvp_changed")

        rescheduleDisposable = rescheduleEventAlarms()
            .subscribeBy(onError = ::logRescheduleFailure)
    }

    private fun Bundle.showNotification(deepLinkArguments: DeepLinkArguments) =
        when (val collapseKey = getString("collapse_key")) {
            null -> notificationFactory.showNotification(deepLinkArguments)
            else -> notificationFactory.showGroupedNotification(deepLinkArguments, collapseKey)
        }

    private fun logRescheduleFailure(it: Throwable) {
        Timber.e(it, "failed to reschedule alarms")
    }

    private fun normalizeGcmKey(key: String): String =
        if (key.startsWith("gcm.n.")) {
            key.replace("gcm.n.", "gcm.notification.")
        } else {
            key
        }

    /**
     * Builds a "key=value, key=value" string of all extras for debug logging; no extras give an
     * empty string.
     */
    private fun Intent.describeExtras(): String {
        val extras = extras ?: Bundle.EMPTY
        return extras
            .keySet()
            .joinToString(", ") { it.formatExtra(extras) }
    }

    private fun String.formatExtra(extras: Bundle) = "$this=${extras[this]}"
}
