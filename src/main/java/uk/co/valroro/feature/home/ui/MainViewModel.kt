/*
 * Holds deep-link state that survives MainActivity recreation: the push-notification extractor,
 * the pending arguments and the LiveData through which a resumed activity receives them.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArguments

@HiltViewModel
class MainViewModel @Inject constructor(
    val pushNotificationDeepLink: PushNotificationDeepLink
) : ViewModel() {

    /**
     * onConsume lets the observer report that the arguments were acted on, while the sender
     * decides what consuming does.
     */
    data class DeepLinkNavEvent(
        val deepLinkArguments: DeepLinkArguments?,
        val onConsume: (() -> Unit)?
    )

    private val disposables = CompositeDisposable()
    /**
     * The AtomicReference lets the consume callback clear only a matching value, using
     * compareAndSet.
     */
    val pendingDeepLink = AtomicReference<DeepLinkArguments?>(null)

    // Deep link candidates are published here when MainActivity resumes instead of being opened right away
    val deepLinkNavEvents = MutableLiveData<DeepLinkNavEvent>()

    override fun onCleared() {
        disposables.clear()
    }
}
