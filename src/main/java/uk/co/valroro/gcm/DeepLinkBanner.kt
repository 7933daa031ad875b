/*
 * Shows an in-app banner for push deep links while the app is on screen. On attach, the view looks
 * up its FragmentActivity, view-tree lifecycle owner and DeepLinkExecutor.Host, takes the
 * activity-scoped ViewModel and adds a ViewObserver to the lifecycle; detach removes it again. The
 * ViewModel turns pushed DeepLinkArguments into a State, then posts an empty State after a timer
 * or a close tap. ViewObserver shows or hides the banner for each State. On every resume it also
 * has the ViewModel re-register through gcmManager and store whether notifications are enabled.
 */
package uk.co.valroro.gcm

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.design.banner.BannerViewHolder
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.lib.view.ContextExt

class DeepLinkBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        /**
         * Seconds a banner stays up before showDeepLink's timer clears it.
         */
        private const val BANNER_INITIAL_DELAY_IN_SECONDS: Long = 10
    }

    /**
     * Lazy, so inflation waits for first use: init in edit mode, otherwise onAttachedToWindow when
     * it builds the ViewObserver.
     */
    private val banner: BannerViewHolder by lazy {
        BannerViewHolder.inflate(this@DeepLinkBanner).apply {
            setBannerColor(ContextCompat.getColor(context, R.color.banner_background))
            setAccentColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    init {
        // The layout preview has no activity or ViewModel, so the banner is shown directly for the
        // preview.
        if (isInEditMode) {
            banner.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the context is not an activity, there is no lifecycle owner, or the activity is not a
        // DeepLinkExecutor.Host, the banner stays inactive without any error.
        val fragmentActivity: FragmentActivity = ContextExt.asActivity(context) ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val deepLinkExecutor = (fragmentActivity as? DeepLinkExecutor.Host) ?: return

        // Scoped to the activity, so the state and the last seen arguments outlive this view and
        // are shared with any other banner in the same activity.
        val viewModel: ViewModel by fragmentActivity.viewModels()

        ViewObserver(
            viewModel,
            banner,
            deepLinkExecutor::handleDeepLink,
        ).also { lifecycleOwner.lifecycle.addObserver(it) }.also { observer ->
            // Removed again on detach, so a reattached view observes once.
            detach = {
                lifecycleOwner.lifecycle.removeObserver(observer)
                observer.removeStateObserver()
            }
        }
    }

    /**
     * Cleanup set by onAttachedToWindow; null while detached.
     */
    private var detach: (() -> Unit)? = null

    override fun onDetachedFromWindow() {
        // The LiveData observer is bound to the activity's lifecycle, not to this view, so it must
        // be removed here or a detached view would keep reacting to states.
        detach?.invoke()
        detach = null
        super.onDetachedFromWindow()
    }

    class ViewObserver(
        private val viewModel: ViewModel,
        private val banner: BannerViewHolder,
        private val openDeepLink: (DeepLinkArguments) -> Unit,
    ) : LifecycleEventObserver {

        /**
         * An empty State, posted by resetState, hides the banner.
         */
        private val stateObserver = androidx.lifecycle.Observer<State> { state ->
            state.deepLinkArguments?.let { showBar(it) } ?: banner.hide()
        }

        fun removeStateObserver() = viewModel.getState().removeObserver(stateObserver)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // addObserver replays lifecycle events up to the current state, so this still
                    // runs when the view attaches after the activity was created.
                    viewModel.getState().observe(source, stateObserver)
                }
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.resetGcmRegistration()
                    viewModel.refreshNotificationSettings()
                }
                else -> {}
            }
        }

        /**
         * Closing stores the arguments as seen, so showDeepLink ignores an equal push later;
         * tapping opens the link but leaves the banner up.
         */
        private fun showBar(deepLinkArguments: DeepLinkArguments) {
            banner.title = deepLinkArguments.message
            banner.setOnCloseListener {
                viewModel.setDeepLinkArguments(deepLinkArguments)
                banner.hide()
            }
            banner.root.setOnClickListener { openDeepLink(deepLinkArguments) }
            banner.hide()
            banner.show()
        }
    }

    /**
     * A null deepLinkArguments means no banner.
     */
    data class State(
        val deepLinkArguments: DeepLinkArguments? = null
    )

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val app: Application,
        private val conversationsRepository: ConversationsRepository,
        private val settingsRepository: SettingsRepository,
        private val gcmManager: GcmManager,
        pushNotificationsRepository: PushNotificationsRepository,
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        /**
         * Starts already disposed, so the first dispose in scheduleDelayedHideEvent does nothing.
         */
        private var hideTimer: Disposable = Disposables.disposed()

        private val stateLiveData: MutableLiveData<State> = MutableLiveData()
        /**
         * Last arguments closed or timed out; showDeepLink skips arguments equal to these.
         */
        private var deepLinkArguments: DeepLinkArguments? = null

        init {
            // The FRIENDS type refreshes pending requests and shows no banner, while every other
            // type goes to showDeepLink. With an empty onError, a stream error ends the
            // subscription silently.
            disposables += pushNotificationsRepository.observePushNotifications().subscribeBy(
                onNext = { deepLinkArguments ->
                    when (deepLinkArguments.type) {
                        DeepLinkRequestType.MESSAGES -> showDeepLink(deepLinkArguments)
                        DeepLinkRequestType.FRIENDS -> disposables.add(conversationsRepository.fetchPendingRequests())
                        DeepLinkRequestType.LIVE -> showDeepLink(deepLinkArguments)
                        DeepLinkRequestType.UNKNOWN -> showDeepLink(deepLinkArguments)
                        else -> showDeepLink(deepLinkArguments)
                    }
                },
                onError = {},
            )
        }

        override fun onCleared() {
            disposables.dispose()
            hideTimer.dispose()
        }

        fun getState(): MutableLiveData<State> {
            return stateLiveData
        }

        private fun isNotificationsEnabled(): Boolean {
            return NotificationManagerCompat.from(app).areNotificationsEnabled()
        }

        private fun resetState() {
            // postValue, not setValue, because the hide timer calls this off the main thread.
            stateLiveData.postValue(State())
        }

        /**
         * Marks the arguments as seen, then clears the banner.
         */
        fun setDeepLinkArguments(deepLinkArguments: DeepLinkArguments?) {
            this.deepLinkArguments = deepLinkArguments
            resetState()
        }

        fun refreshNotificationSettings() {
            disposables += settingsRepository
                .setNotificationFlag(isNotificationsEnabled())
                .subscribeBy(onError = {})
        }

        fun resetGcmRegistration() {
            gcmManager.register(null)
        }

        /**
         * Disposing the old timer first means only the newest banner is timed. For example, if A
         * is shown at 0 s and B at 4 s, A's timer is cancelled and B is cleared at 14 s. Success
         * and error both end the same way.
         */
        fun scheduleDelayedHideEvent(delayInSeconds: Long, deepLinkArguments: DeepLinkArguments) {
            hideTimer.dispose()
            hideTimer = Single
                .timer(delayInSeconds, TimeUnit.SECONDS)
                .subscribeBy(
                    onSuccess = { this.setDeepLinkArguments(deepLinkArguments) },
                    onError = { t ->
                        Timber.w(t, "Failed to dismiss notification banner")
                        this.setDeepLinkArguments(deepLinkArguments)
                    }
                )
        }

        /**
         * Returns early for null arguments, a blank message, notifications disabled in the system,
         * or arguments equal to the last ones seen.
         */
        fun showDeepLink(deepLinkArguments: DeepLinkArguments?) {
            if (deepLinkArguments == null) return
            if (deepLinkArguments.message.isNullOrBlank()) return
            if (isNotificationsEnabled().not()) return
            if (this.deepLinkArguments == deepLinkArguments) return

            stateLiveData.postValue(State(deepLinkArguments))
            scheduleDelayedHideEvent(BANNER_INITIAL_DELAY_IN_SECONDS, deepLinkArguments)
        }
    }
}
