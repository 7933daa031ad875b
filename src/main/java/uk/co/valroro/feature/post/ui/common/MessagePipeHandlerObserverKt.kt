/*
 * Creates a MessagePipeHandlerObserver and registers it on the lifecycle of an activity or of a
 * fragment's view. Only ON_DESTROY is handled, so it tears down when that lifecycle ends. attach
 * also subscribes the holder's pipe under the same view lifecycle owner.
 */
package uk.co.valroro.feature.post.ui.common

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

fun ComponentActivity.attachToActivity(
  anchorView: View? = null,
  fallbackView: View? = null
) = MessagePipeHandlerObserver(application, anchorView, fallbackView)
  .also { lifecycle.addObserver(it) }

fun Fragment.attachToFragment(
  anchorView: View? = null,
  fallbackView: View? = null
) = MessagePipeHandlerObserver(requireActivity().application, anchorView, fallbackView)
  .also { viewLifecycleOwner.lifecycle.addObserver(it) }

/**
 * Shows the holder's messages over [anchorView] while the fragment's view lives.
 */
fun MessagePipe.Holder.attach(fragment: Fragment, anchorView: View) =
  fragment.attachToFragment(anchorView)
    .also { it.observePipe(fragment.viewLifecycleOwner, messagePipe) }
