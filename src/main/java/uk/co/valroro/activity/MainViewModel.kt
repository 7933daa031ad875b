/*
 * Turns a push-notification intent into a one-shot deep-link event, and switches Facebook
 * collection and tracking on or off for the activity. processIntent stores whatever takeArguments
 * returns, replacing any earlier value. sendCandidate then publishes it with a callback that posts
 * an empty event once the observer has run it.
 */
package uk.co.valroro.activity

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.lib.appevents.FacebookSetup

@HiltViewModel
class MainViewModel @Inject constructor(
    private val facebookSetup: FacebookSetup,
    private val pushNotificationDeepLink: PushNotificationDeepLink
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Holds the latest arguments. A null from takeArguments also overwrites it, so sendCandidate
     * then sends nothing.
     */
    private val pendingDeepLink = AtomicReference<DeepLinkArguments>()
    val deepLinkNavEvents: MutableLiveData<DeepLinkNavEvent> = MutableLiveData()
    fun processIntent(intent: Intent) {
        val resolvedArguments = pushNotificationDeepLink.takeArguments(intent)
        Timber.a.a("Extracted deeplink $resolvedArguments")
        pendingDeepLink.set(resolvedArguments)
        sendCandidate()
    }

    fun sendCandidate() {
        val candidate = pendingDeepLink.get()
        if (candidate == null) {
            Timber.a.a("No deeplink candidate")
        } else {
            Timber.a.a("Sending deeplink candidate $candidate")
            // The onConsume lambda posts an event with both fields null, so an observer that
            // receives the latest value again runs no deep link.
            deepLinkNavEvents.n(
                DeepLinkNavEvent(
                    deepLinkArguments = candidate,
                    onConsume = {
                        // replace with an empty event once handled
                        deepLinkNavEvents.n(DeepLinkNavEvent())
                    }
                )
            )
        }
    }

    fun disableFacebook() {
        facebookSetup.isCollectionEnabled = false
        facebookSetup.isTrackingEnabled = false
    }

    fun enableFacebook() {
        facebookSetup.isCollectionEnabled = true
        facebookSetup.isTrackingEnabled = true
    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * Both fields default to null, which gives the empty event that marks a deep link as handled.
     */
    data class DeepLinkNavEvent(
        val deepLinkArguments: DeepLinkArguments? = null,
        val onConsume: (() -> Unit)? = null
    )
}
