/*
 * Shares refresh requests through a ViewModel scoped to the activity, so instances attached from
 * the activity or its fragments post to and observe the same LiveData.
 */
package uk.co.valroro.lib.navigationui

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class BottomNavigationEvents private constructor(private val viewModel: ViewModel) {

  val refreshEvents: LiveData<SingleUseEvent<Long>>
    get() = viewModel.refreshEvents

  fun requestRefresh() {
    viewModel.requestRefresh()
  }

  class ViewModel : androidx.lifecycle.ViewModel() {
    val refreshEvents: MutableLiveData<SingleUseEvent<Long>> = MutableLiveData()
    fun requestRefresh() {
      val timestamp = System.currentTimeMillis()
      Timber.v("Issued home refresh event=$timestamp")
      // postValue may be called from any thread; several posts before the main thread handles them
      // deliver only the last timestamp.
      refreshEvents.postValue(SingleUseEvent(timestamp))
    }
  }

  companion object {
    /**
     * requireActivity throws unless the fragment is attached; the fragment gets the activity's
     * ViewModel, not one of its own.
     */
    fun Fragment.attachToFragment(): BottomNavigationEvents {
      val activity = requireActivity()
      val vm = activity.viewModels<ViewModel>()
      return BottomNavigationEvents(vm.value)
    }

    fun FragmentActivity.attachToActivity(): BottomNavigationEvents {
      val vm = viewModels<ViewModel>()
      return BottomNavigationEvents(vm.value)
    }
  }
}
