/*
 * Turns incoming Firebase messages into deep links. onMessageReceived converts the message to an
 * Intent and builds DeepLinkArguments from its extras. If the process is resumed, it publishes
 * them to PushNotificationsRepository for in-app display. Otherwise it posts a system notification
 * when there is a message. handleIntent first sets the notification-event extra to "0" under both
 * key forms, then passes the intent to the base class.
 */
package uk.co.valroro.gcm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.PushNotificationsRepository

@AndroidEntryPoint
class DiscipleFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var pushNotificationsRepository: PushNotificationsRepository
    @Inject lateinit var notificationFactory: NotificationFactory
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val intent: Intent = message.toIntent()
        Timber.d("onMessageReceived ${intent.prepareExtras()}")
        dispatchDeepLink(intent)
    }

    override fun handleIntent(intent: Intent?) {
        // markAsHandled changes this same Intent and returns it; a null intent is passed on as
        // null.
        val handledIntent = intent?.markAsHandled
        super.handleIntent(handledIntent)
        if (handledIntent != null) {
            Timber.d("handleIntent ${handledIntent.prepareExtras()}")
        }
    }

    private fun dispatchDeepLink(intent: Intent) {
        val bundle = intent.extras ?: Bundle.EMPTY
        // Empty extras, or a null result from the factory, end the dispatch with nothing shown.
        val arguments = bundle.takeIf { it.isEmpty.not() }?.let {
            deepLinkArgumentsFactory.fromBundle(bundle)
        } ?: return

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // The process lifecycle is RESUMED only while one of its activities is resumed.
        val isApplicationForeground = lifecycle.currentState == Lifecycle.State.RESUMED
        when {
            isApplicationForeground -> pushNotificationsRepository.publish(arguments)
            // In the background, arguments without a message are dropped.
            arguments.message.isNullOrEmpty().not() -> showNotification(bundle, arguments)
            else -> {}
        }
    }

    private fun showNotification(bundle: Bundle?, arguments: DeepLinkArguments) {
        val collapseKey = bundle?.getString("collapse_key")
        // Messages that share a collapse_key are shown as a group under that key.
        if (collapseKey == null) {
            notificationFactory.showNotification(arguments)
        } else {
            notificationFactory.showGroupedNotification(arguments, collapseKey)
        }
    }

    /**
     * Marks the notification event extra of the intent as handled,
     * under both the short and the long key.
     */
    private val Intent.markAsHandled: Intent
        get() {
            // extras is a copy, so the changes are written back with putExtras.
            val extras = this.extras ?: Bundle()
            extras.putString("gcm.n.e", "0")
            extras.putString(normalizeKey("gcm.n.e"), "0")
            this.putExtras(extras)
            return this
        }

    private fun normalizeKey(key: String): String {
        // For example, "gcm.n.e" becomes "gcm.notification.e"; other keys are returned unchanged.
        return if (key.startsWith("gcm.n.")) {
            key.replace("gcm.n.", "gcm.notification.")
        } else {
            key
        }
    }

    /**
     * Formats all extras as "key=value" pairs for the debug logs.
     */
    private fun Intent.prepareExtras(): String {
        val extras = this.extras ?: Bundle.EMPTY
        return extras.keySet()
            .joinToString(separator = ", ") { key -> "$key=${extras[key]}" }
    }
}
