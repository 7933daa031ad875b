package uk.co.valroro.feature.post.ui.common

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * The observer lives until the activity is destroyed.
 */
fun ComponentActivity.attachToActivity(
  anchorView: View? = null,
  fallbackView: View? = null
) = MessagePipeHandlerObserver(application, anchorView, fallbackView)
  .also { lifecycle.addObserver(it) }

/**
 * Tied to the fragment's view lifecycle, so call this only while the fragment has a view.
 */
fun Fragment.attachToFragment(
  anchorView: View? = null,
  fallbackView: View? = null
) = MessagePipeHandlerObserver(requireActivity().application, anchorView, fallbackView)
  .also { viewLifecycleOwner.lifecycle.addObserver(it) }
