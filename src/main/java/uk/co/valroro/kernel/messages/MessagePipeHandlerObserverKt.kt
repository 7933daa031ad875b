/*
 * Provides a Fragment helper that builds a MessagePipeHandlerObserver tied to the fragment's view
 * lifecycle.
 */
@file:JvmName("MessagePipeHandlerObserverKt")

package uk.co.valroro.kernel.messages

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Call only while the fragment's view exists, since viewLifecycleOwner throws otherwise.
 */
fun Fragment.attachMessagePipeHandler(anchorView: View? = null, fallbackView: View? = null): MessagePipeHandlerObserver {
    val application = requireActivity().application

    return MessagePipeHandlerObserver(application, anchorView, fallbackView).also {
        viewLifecycleOwner.lifecycle.addObserver(it)
    }
}
