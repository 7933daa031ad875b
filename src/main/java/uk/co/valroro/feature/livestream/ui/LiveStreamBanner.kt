/*
 * Shows a banner for a live stream while it is live or on standby, and hides it otherwise. The
 * activity-scoped ViewModel pairs each stream status with the account's groups, checks dismissal,
 * system notifications and the notification preference, then posts a State to stateLiveData. When
 * attached to a window, the view fetches that ViewModel, asks it to re-check the latest status,
 * and registers a ViewObserver on the view tree's lifecycle owner. That observer starts observing
 * the LiveData at ON_CREATE and shows or hides the banner, and detaching removes both observers.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.R
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.design.banner.BannerViewHolder
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.lib.view.ContextExt

class LiveStreamBanner(context: Context) : FrameLayout(context) {
    /**
     * The holder is inflated on first access, and its colors are set once at inflation.
     */
    private val bannerLazy =
        lazy {
        (BannerViewHolder.inflate(this).also {
            it.setBannerColor(ContextCompat.getColor(context, R.color.live_stream_banner_background))
            it.setAccentColor(ContextCompat.getColor(context, android.R.color.white))
        })
    }
    /**
     * isLive picks the status text, while streamId drives both dismissal and the deep link.
     */
    data class StreamInfo (val isLive: Boolean,
                           val streamId: Long,
                           val groupKey: String?) {
        @StringRes
        fun getStatusTextRes(): Int {
            return if (isLive) {
                ResourcesR.string.live_stream_status_live
            } else {
                ResourcesR.string.live_stream_status_standby
            }
        }
    }
    data class State (val streamInfo: StreamInfo?)

    /**
     * bannerLazy is initialized before this block runs, so reading banner here works; in the
     * layout editor the banner is shown with no ViewModel.
     */
    init {
        if (isInEditMode) {
            banner.show()
        }
    }

    private val banner: BannerViewHolder
        get() = bannerLazy.value

    private var viewObserver: ViewObserver? = null
    private var observerOwner: LifecycleOwner? = null

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val app: Application,
        private val observeAccountGroups: ObserveAccountGroups,
        observeLiveStreamStatus: ObserveLiveStreamStatus) : androidx.lifecycle.ViewModel() {

        val stateLiveData = MutableLiveData<State>()
        private val disposables = CompositeDisposable()
        /**
         * Only the last dismissed id is kept, so updates for that stream stay hidden whatever
         * their status, while a different id can show again.
         */
        private var dismissedStreamId: Long? = null
        /**
         * The last status received is kept so refresh can re-run the checks without a new
         * emission.
         */
        private var latestState: LiveStreamState? = null

        init {
           observeLiveStreamStatus.observe()
                .doOnNext { latestState = it }
                .switchMap {
                    stateWithGroupContext(it)
                }
                .let {
                    disposables.add(it.subscribeBy(onError = {
                        Timber.e(it, "Error subscribing to live stream state")
                    }, onNext = {
                        val (state, isGroupToggledOn) = it
                        updateBanner(state, isGroupToggledOn)
                    }))

                }

        }

        /**
         * Counts as enabled when the preference was never written.
         */
        private fun isNotificationPrefEnabled(): Boolean =
            PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(ResourcesR.string.pref_key_notifications_enabled), true)

        private fun areNotificationsEnabled(): Boolean {
            return NotificationManagerCompat.from(app).areNotificationsEnabled()
        }

        private fun postOffState() {
            stateLiveData.value = State(null)
        }

        // The banner is only shown for a stream not dismissed yet, in a group of the account, with notifications allowed
        private fun updateBanner(state: LiveStreamState, isGroupToggledOn: Boolean) {
            // For example, streamId 5 after dismissStream(5) posts the off state even when LIVE;
            // the notification settings are read fresh on each call.
            if (dismissedStreamId == state.streamId || !areNotificationsEnabled() || !isGroupToggledOn || !isNotificationPrefEnabled()) {
                postOffState()
            } else {
                postStreamState(state)
            }
        }

        private fun postStreamState(liveStreamState: LiveStreamState) {
            // With a null streamId, or a status reaching the else branch, nothing is posted and
            // the previous State stays.
            liveStreamState.streamId?.let {
                when (liveStreamState.status) {
                    LiveStreamStatus.OFF -> postOffState()
                    LiveStreamStatus.STANDBY -> stateLiveData.value =
                        State(
                            StreamInfo(
                                false, it, liveStreamState.groupKey
                            )
                        )

                    LiveStreamStatus.LIVE -> stateLiveData.value =
                        State(
                            StreamInfo(
                                true, it, liveStreamState.groupKey
                            )
                        )

                   else -> {
                   }
                }
            }
        }

        fun refresh() {
            // There is nothing to re-check before the first status arrives.
            if (latestState == null) return
            latestState?.let {
                // take(1) reads the groups once, so repeated refreshes don't leave lasting
                // subscriptions beside the one from init.
                disposables.add(stateWithGroupContext(it).take(1).subscribeBy(onError = {
                    Timber.e(it, "Error subscribing to live stream state")
                }, onNext = {
                    val (state, isGroupToggledOn) = it
                    updateBanner(state, isGroupToggledOn)
                }))
            }
        }

        private fun stateWithGroupContext(it: LiveStreamState) =
            observeAccountGroups().map { groups ->
                val isGroupToggledOn = groups.data.firstOrNull { group -> group.id == it.groupKey } != null
                Pair(it, isGroupToggledOn)
            }

        fun dismissStream(streamId: Long) {
            // The id is stored first so later emissions for the same stream also stay off.
            dismissedStreamId = streamId
            postOffState()
        }

        override fun onCleared() {
            disposables.clear()
        }
    }

    class ViewObserver(private val root: View, private val viewModel: ViewModel, private val banner: BannerViewHolder, private val openLiveStream: (Long) -> Unit): LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Adding an observer replays lifecycle events up to the owner's current state, so
            // ON_CREATE arrives even when the view attaches late; other events are ignored.
            if (event != Lifecycle.Event.ON_CREATE) {
                return
            }
            // The latest posted State is delivered once the owner is started.
            viewModel.stateLiveData.observe(source, stateObserver)
        }

        private val stateObserver = Observer<State> {
            if (it.streamInfo == null) {
                banner.hide()
            } else {
                showSnackBar(it.streamInfo)
            }
        }

        /**
         * Removes both registrations so a detached view stops reacting to state.
         */
        fun release(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            viewModel.stateLiveData.removeObserver(stateObserver)
        }

        private fun showSnackBar(streamInfo: StreamInfo) {
            banner.title = root.context.getString(streamInfo.getStatusTextRes())
            // Listeners are replaced on each State so they use the current streamId.
            banner.setOnCloseListener {
                viewModel.dismissStream(streamInfo.streamId)
            }
            banner.root.setOnClickListener {
                openLiveStream(streamInfo.streamId)
            }
            banner.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a ComponentActivity or a view tree lifecycle owner, nothing is registered and
        // the banner keeps its visibility.
        val activity = ContextExt.tryFindActivity(context) as? ComponentActivity ?: return
        val owner = findViewTreeLifecycleOwner() ?: return
        // Scoped to the activity, so every banner there shares one ViewModel, including its
        // dismissed id.
        val viewModel by activity.viewModels<ViewModel>()
        // Picks up notification settings changed while the view was detached.
        viewModel.refresh()
        // The observer and owner are stored so onDetachedFromWindow releases the same pair.
        owner.lifecycle.addObserver(ViewObserver(this, viewModel, banner) { streamId ->
            findNavController().navigate(Uri.parse("deeplink://live/$streamId"))
        }.also { viewObserver = it; observerOwner = owner })
    }

    override fun onDetachedFromWindow() {
        // Clearing the fields makes a repeated detach do nothing and lets the next attach register
        // a fresh observer.
        observerOwner?.let { viewObserver?.release(it) }
        viewObserver = null
        observerOwner = null
        super.onDetachedFromWindow()
    }
}
