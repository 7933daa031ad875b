/*
 * Reveals a fragment's view with a circular animation that grows from a point stored in the
 * fragment's arguments, and hides it with the reverse animation when back is pressed. The
 * fragment's lifecycle drives setup: ON_CREATE fetches the view model and registers the back
 * callback, then bindView watches the view's lifecycle and starts the intro after each layout. On
 * back, the hide animation runs first. The callback then turns itself off and sends the back press
 * on again, so the next handler acts. onStateChanged must get ON_CREATE before bindView's observer
 * or a back press reads the not-null delegates, or they throw.
 */
package uk.co.valroro.feature.message.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import javax.inject.Inject
import kotlin.math.hypot
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Reveals a fragment's view with a circular animation from the coordinates passed in its arguments
 * and hides it again with the reverse animation when back is pressed.
 */
class CircularReveal : LifecycleEventObserver {

  /**
   * Set on the fragment's ON_CREATE and never cleared; exit only checks it before passing the back
   * press on.
   */
  private var fragment: Fragment? = null
  private var onBackPressedDispatcher: OnBackPressedDispatcher by Delegates.notNull()
  private var viewModel: RevealViewModel by Delegates.notNull()

  private val introFinished = MutableLiveData<Unit>()

  private var backEnabled = true

  // Runs the exit animation first and only then forwards the back press to the dispatcher.
  private val backPressedCallback = object : OnBackPressedCallback(false) {

    var view: View? = null
    // Blocks repeated back presses while a hide animation is running, so only one animator starts;
    // the exit listener clears it when that animator ends.
    var exiting = false

    override fun handleOnBackPressed() {
      if (exiting) return
      view?.also {
        exiting = true
        startExitAnimatorOn(it) { viewModel.getCurrentCoordinates().createHideAnimator(it) }
      }
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == ON_CREATE && source is Fragment) {
      fragment = source
      viewModel = source.viewModels<RevealViewModel>().value
      onBackPressedDispatcher = source.requireActivity().onBackPressedDispatcher
      onBackPressedDispatcher.addCallback(source, backPressedCallback)
    }
  }

  fun getIntroFinished(): MutableLiveData<Unit> {
    return introFinished
  }

  fun isBackEnabled(): Boolean {
    return backEnabled
  }

  /**
   * Rebinding always turns back handling on, even after setBackEnabled(false); the intro's end
   * then reapplies backEnabled.
   */
  fun bindView(view: View): CircularReveal {
    view.findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
      backPressedCallback.view = view
      backPressedCallback.exiting = false
      backPressedCallback.isEnabled = true
      lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
          if (event == ON_CREATE) {
            // Each coordinate emission queues one more intro that starts on the view's next layout
            // change.
            viewModel.getCoordinatesLiveData().observe(source) {
              startIntroOnLayout(view, it)
            }
          }
          if (event == ON_DESTROY) {
            // Drops the destroyed view so a later back press starts nothing and falls through to
            // the callback's no-op.
            backPressedCallback.view = null
          }
        }
      })
    }
    return this
  }

  fun setBackEnabled(enabled: Boolean) {
    this.backEnabled = enabled
    backPressedCallback.isEnabled = enabled
  }

  private fun startIntroOnLayout(view: View, coordinates: RevealViewModel.Coordinates) {
    startIntroAnimatorOn(view) { coordinates.createRevealAnimator(view) }
  }

  private fun startExitAnimatorOn(view: View, function: () -> Animator) {
    // Runs at once only when the view has valid size; otherwise it waits for the next layout, so
    // the radius is not computed from a zero width and height.
    if (view.isLaidOut && !view.isLayoutRequested) {
      function().run {
        addListener(createExitListener(view))
        start()
      }
    } else {
      view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removed before the animation starts so this listener fires only once.
          view.removeOnLayoutChangeListener(this)
          function().run {
            addListener(createExitListener(view))
            start()
          }
        }
      })
    }
  }

  private fun createExitListener(view: View) = object : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
      super.onAnimationCancel(animation)
      Timber.d("startExitAnimation onAnimationCancel")
    }

    override fun onAnimationEnd(animation: Animator) {
      Timber.d("startExitAnimation onAnimationEnd")
      view.visibility = View.INVISIBLE
      // The callback is turned off before re-dispatching; if it were still on, the dispatcher
      // would send the press back here instead of to the next handler.
      backPressedCallback.isEnabled = false
      backPressedCallback.exiting = false
      fragment?.also {
        // No back press is forwarded once the fragment's state is saved; the view stays invisible.
        if (!it.isStateSaved) onBackPressedDispatcher.onBackPressed()
      }
    }

    override fun onAnimationPause(animation: Animator) {
      super.onAnimationPause(animation)
      Timber.d("startExitAnimation onAnimationPause")
    }
  }

  private fun startIntroAnimatorOn(view: View, function: () -> Animator) {
    // Unlike exit, the intro always waits for a layout change, even if the view is already laid
    // out.
    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
      ) {
        view.removeOnLayoutChangeListener(this)
        function().run {
          addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              // Back follows backEnabled after the intro and introFinished fires once per reveal.
              backPressedCallback.isEnabled = backEnabled
              introFinished.value = Unit
            }
          })
          start()
        }
      }
    })
  }

  class RevealViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The fragment's arguments from createArgs seed these values; a missing key gives 0.
     */
    private val revealX: LiveData<Int> = savedStateHandle.getLiveData(REVEAL_X_KEY, 0)
    private val revealY: LiveData<Int> = savedStateHandle.getLiveData(REVEAL_Y_KEY, 0)

    /**
     * Emits a new pair whenever x or y changes, but only while something observes it.
     */
    private val coordinates: LiveData<Coordinates> = revealX.switchMap { x -> revealY.map { y -> Coordinates(x, y) } }

    fun getCoordinatesLiveData(): LiveData<Coordinates> {
      return coordinates
    }

    fun getCurrentCoordinates(): Coordinates {
      // Without a current value, the hide animation collapses toward the top-left corner (0, 0).
      return coordinates.value ?: Coordinates()
    }

    class Coordinates(private val x: Int = 0, private val y: Int = 0) {

      private fun View.getAnimationDuration() =
        context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

      /**
       * The diagonal covers the whole view from any start point inside it; a 1080 by 1920 view
       * gives about 2202.9.
       */
      private fun View.getMaxRadius() =
        hypot(width.toDouble(), height.toDouble()).toFloat()

      fun createRevealAnimator(view: View): Animator =
        ViewAnimationUtils.createCircularReveal(view, x, y, 0f, view.getMaxRadius())
          .apply { duration = view.getAnimationDuration() }

      fun createHideAnimator(view: View): Animator =
        ViewAnimationUtils.createCircularReveal(view, x, y, view.getMaxRadius(), 0f)
          .apply { duration = view.getAnimationDuration() }
    }
  }

  companion object {

    private const val REVEAL_X_KEY = "REVEAL_X"
    private const val REVEAL_Y_KEY = "REVEAL_Y"

    /**
     * Pass this bundle as the fragment's arguments so the view model reads the same keys.
     */
    fun createArgs(x: Int, y: Int): Bundle = bundleOf(REVEAL_X_KEY to x, REVEAL_Y_KEY to y)

  }
}
