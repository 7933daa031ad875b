/*
 * Shows a dismissible banner for incoming push-notification deep links inside a host activity.
 * When attached, the view gets a view model scoped to the activity and registers a lifecycle
 * observer. That observer subscribes to the view model's state at ON_CREATE and, on every resume,
 * clears GCM state and stores whether notifications are enabled. The view model turns pushed
 * deep-link arguments into state, skipping blank messages, arguments equal to the last dismissed
 * ones, and anything while notifications are disabled. It clears that state after ten seconds or
 * when the user closes the banner, and detaching removes both observers.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.lib.design.banner.BannerViewHolder
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.lib.view.ContextExt

class DeepLinkBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first use, so inflation happens only when a banner is needed; in edit mode the
     * init block forces it at once.
     */
    private val bannerLazy: Lazy<BannerViewHolder> = lazy { createBannerHolder(this) }

    /**
     * Both are kept so that detaching removes the observer from the same lifecycle it was added
     * to.
     */
    private var viewObserver: ViewObserver? = null
    private var observedLifecycle: Lifecycle? = null

    init {
        if (isInEditMode) {
            getBanner().show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If any of these three lookups fails, nothing is registered and the banner is never
        // driven by state.
        val fragmentActivity = ContextExt.findFragmentActivity(context) ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val dlExecutor = (fragmentActivity as? DeepLinkExecutor.Host) ?: return

        // Scoping to the activity means the same view model, with its state and timer, is reused
        // when the view is detached and attached again.
        val vm: ViewModel by fragmentActivity.viewModels()
        val observer = ViewObserver(vm, getBanner(), dlExecutor::handleDeepLink)
        // A lifecycle already past CREATED replays the missed events to a newly added observer, so
        // ON_CREATE still arrives and observation starts even for a late attach.
        lifecycleOwner.lifecycle.addObserver(observer)
        viewObserver = observer
        observedLifecycle = lifecycleOwner.lifecycle
    }

    override fun onDetachedFromWindow() {
        viewObserver?.let { observer ->
            observedLifecycle?.removeObserver(observer)
            // The state observer is bound to the lifecycle owner, not the view, so it must be
            // removed here or it would keep updating a detached banner.
            observer.removeStateObserver()
        }
        viewObserver = null
        observedLifecycle = null
        super.onDetachedFromWindow()
    }

    class ViewObserver(
        private val viewModel: ViewModel,
        private val banner: BannerViewHolder,
        private val openDeepLink: (DeepLinkArguments) -> Unit
    ) : LifecycleEventObserver {

        /**
         * Held as a single instance so removeStateObserver can pass the same reference that
         * observe received.
         */
        private val stateObserver = Observer<State> { onViewModelState(it) }

        fun removeStateObserver() {
            viewModel.getState().removeObserver(stateObserver)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // ON_CREATE is dispatched once per lifecycle, so observe runs once per observer;
                // LiveData then delivers its current value when the owner becomes active.
                viewModel.getState().observe(source, stateObserver)
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every resume, so the stored notification flag follows settings changed
                // while the screen was paused.
                viewModel.clearGcmState()
                viewModel.updateNotificationFlag()
            }
        }

        private fun onViewModelState(state: State) {
            val arguments = state.deepLinkArguments
            // State() carries null arguments, which is how a dismissal or timeout hides the
            // banner.
            if (arguments == null) {
                banner.hide()
            } else {
                showArguments(arguments)
            }
        }

        private fun showArguments(arguments: DeepLinkArguments) {
            banner.title = arguments.message
            banner.setOnCloseListener {
                // Recording the arguments as last shown makes showBanner ignore the same arguments
                // if they are pushed again.
                viewModel.setDeepLinkArguments(arguments)
                banner.hide()
            }
            banner.root.setOnClickListener {
                openDeepLink(arguments)
            }
            banner.hide()
            banner.show()
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val app: Application,
        private val settingsRepository: SettingsRepository,
        private val gcmManager: GcmManager,
        pushNotificationsRepository: PushNotificationsRepository
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        private val stateLiveData = MutableLiveData<State>()

        private var dismissTimer: Disposable = EmptyDisposable.INSTANCE
        private var lastArguments: DeepLinkArguments? = null

        init {
            disposables += pushNotificationsRepository
                .observePushNotifications()
                .subscribeBy(onNext = ::onDeepLink, onError = ::onPushError)
        }

        /**
         * FRIENDS pushes never produce a banner; every other type, including UNKNOWN, goes to
         * showBanner.
         */
        private fun onDeepLink(arguments: DeepLinkArguments) {
            when (arguments.type) {
                DeepLinkRequestType.FRIENDS -> Unit
                DeepLinkRequestType.LIVE -> showBanner(arguments)
                DeepLinkRequestType.MESSAGES -> showBanner(arguments)
                DeepLinkRequestType.UNKNOWN -> showBanner(arguments)
                else -> showBanner(arguments)
            }
        }

        private fun showBanner(deepLinkArguments: DeepLinkArguments?) {
            // A null message fails the check because null == true is false. The repeat test uses
            // equals, so arguments equal to the last closed or timed-out ones are dropped.
            if (deepLinkArguments != null &&
                deepLinkArguments.message?.isNotBlank() == true &&
                canShowNotifications() &&
                lastArguments != deepLinkArguments
            ) {
                stateLiveData.value = State(deepLinkArguments)
                // Every accepted banner restarts the ten-second countdown.
                scheduleDismiss(10, deepLinkArguments)
            }
        }

        private fun scheduleDismiss(seconds: Long, arguments: DeepLinkArguments) {
            // Example: banner A at t=0 and banner B at t=6. Without this dispose, A's timer would
            // clear B at t=10, after only four seconds.
            dismissTimer.dispose()
            // Results are moved to the main thread because the tick ends in setting
            // LiveData.value, which must happen there.
            dismissTimer = Single.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { onDismissTick(arguments) },
                    onError = { onDismissError(arguments, it) }
                )
        }

        private fun onDismissError(arguments: DeepLinkArguments, throwable: Throwable) {
            Timber.e(throwable, "Failed to dismiss notification banner")
            // The banner is still cleared on a timer error, so it cannot stay visible
            // indefinitely.
            setDeepLinkArguments(arguments)
        }

        private fun onDismissTick(arguments: DeepLinkArguments) {
            setDeepLinkArguments(arguments)
        }

        private fun onPushError(throwable: Throwable) {
            Timber.e(throwable, "Failed to get push notification")
        }

        /**
         * Checked both when a push arrives and on each resume.
         */
        private fun canShowNotifications(): Boolean =
            NotificationManagerCompat.from(app).areNotificationsEnabled()

        private fun clearState() {
            stateLiveData.value = State()
        }

        /**
         * Called by the close listener and by the dismiss timer. Both the timer tick and the close
         * listener pass the shown arguments, so equal arguments arriving later are suppressed.
         */
        fun setDeepLinkArguments(arguments: DeepLinkArguments?) {
            lastArguments = arguments
            clearState()
        }

        fun updateNotificationFlag() {
            disposables += settingsRepository.setNotificationFlag(canShowNotifications())
                .subscribeBy(onError = ::onSetFlagError)
        }

        fun clearGcmState() {
            gcmManager.register(null)
        }

        override fun onCleared() {
            // The timer lives outside the composite, so it needs its own dispose.
            disposables.dispose()
            dismissTimer.dispose()
        }

        fun getState(): MutableLiveData<State> = stateLiveData

        private fun onSetFlagError(throwable: Throwable) {
            Timber.e(throwable, "Failed to set notification flag")
        }
    }

    /**
     * Null arguments mean the banner should be hidden.
     */
    data class State(val deepLinkArguments: DeepLinkArguments? = null)

    private fun getBanner(): BannerViewHolder = bannerLazy.value

    companion object {
        /**
         * Inflates the banner into the given view and applies the banner background colour and a
         * white accent.
         */
        fun createBannerHolder(view: FrameLayout) = BannerViewHolder.inflate(view).apply {
            setBannerColor(ContextCompat.getColor(view.context, R.color.banner_background))
            setAccentColor(ContextCompat.getColor(view.context, android.R.color.white))
        }
    }
}
