package uk.co.valroro.activity

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** Shares home refresh events through a view model scoped to the hosting activity. */
class BottomNavigationEvents : LifecycleEventObserver {

  /**
   * Set only on ON_CREATE. Calling getHomeRefreshEvents() or refreshHome() before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: ViewModel

  fun getHomeRefreshEvents(): LiveData<SingleUseEvent<Long>> {
    return LiveDataReactiveStreams.fromPublisher(viewModel.refreshEvents)
  }

  fun refreshHome() {
    viewModel.emitRefresh()
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event != Lifecycle.Event.ON_CREATE) {
      return
    }

    viewModel = when (source) {
      is Fragment -> {
        // Fragments take the view model from their activity, so the activity and its fragments
        // share one relay.
        val activity = source.requireActivity()
        resolveFragmentViewModel(activity.viewModels())
      }
      is ComponentActivity -> resolveActivityViewModel(source.viewModels())
      else -> throw UnsupportedOperationException("can not access view model from source $source")
    }
  }

  private companion object {
    private fun resolveFragmentViewModel(lazy: Lazy<ViewModel>): ViewModel {
      return lazy.value
    }

    private fun resolveActivityViewModel(lazy: Lazy<ViewModel>): ViewModel {
      return lazy.value
    }
  }

  class ViewModel : androidx.lifecycle.ViewModel() {

    /**
     * A BehaviorRelay replays the last event to each new subscriber, so late observers still
     * receive the most recent refresh.
     */
    private val refreshRelay = BehaviorRelay.create<SingleUseEvent<Long>>()

    /**
     * Under backpressure only the newest event is kept.
     */
    val refreshEvents: Flowable<SingleUseEvent<Long>> = refreshRelay
        .toFlowable(BackpressureStrategy.LATEST)

    fun emitRefresh() {
      // The timestamp is the payload, so separate refreshes carry distinct values.
      val issuedAt = System.currentTimeMillis()
      Timber.a("Issued home refresh event=$issuedAt")
      refreshRelay.accept(SingleUseEvent(issuedAt))
    }
  }
}
