/*
 * Turns messages emitted by MessagePipe LiveData into snackbars or toasts for one screen.
 * observePipe records each pipe and subscribes the shared messageObserver, which sends every value
 * through deliverMessage to showMessage. showSnackbar picks a builder by message type and text
 * style, while showToast builds toasts from the application context. As a lifecycle observer it
 * reacts only to ON_DESTROY, where it drops both views and releases and unsubscribes every
 * recorded pipe, so any later showMessage call gets a toast.
 */
package uk.co.valroro.feature.post.ui.common

import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.widget.getThemeFromContext

/**
 * Both views are mutable so they can be set to null on destroy, keeping this observer from holding
 * on to the screen's view tree.
 */
class MessagePipeHandlerObserver(context: Application, private var anchorView: View?, private var fallbackView: View?) : LifecycleEventObserver {

  private val application = context
  /**
   * Pipes recorded by observePipe; a set, so adding the same pipe twice keeps one entry and it is
   * released once.
   */
  private val pipes = mutableSetOf<MessagePipe>()

  @SuppressLint("ShowToast")
  private fun makeGreenSnackbar(view: View, message: String) =
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).apply {
      this.view.setBackgroundColor(withAlpha(0x01963E, 1.0f))
      (this.view.findViewById<TextView>(R.id.snackbar_text))
        .setTextColor(withAlpha(0xF4FAF5, 1.0f))
      setActionTextColor(withAlpha(0xF4FAF5, 1.0f))
    }

  private fun makeErrorSnackbar(view: View, error: BasicError) =
    Snackbar.make(view, error.errorMessage, Snackbar.LENGTH_SHORT).apply {
      this.view.setBackgroundColor(Color.RED)
      (this.view.findViewById<TextView>(R.id.snackbar_text))
        .setTextColor(withAlpha(0xF4FAF5, 1.0f))
      setActionTextColor(withAlpha(0xF4FAF5, 1.0f))
    }

  private fun makeRegularSnackbar(view: View, message: String) =
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

  private fun makePostTintSnackbar(view: View, message: String) =
    Snackbar.make(view, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY), Snackbar.LENGTH_LONG).apply {
      setBackgroundTint(view.context.getThemeFromContext().getColorValue("post_tint"))
      setTextColor(view.context.getThemeFromContext().getColorValue("post_background"))
      setActionTextColor(view.context.getThemeFromContext().getColorValue("post_background"))
    }

  private fun showSnackbar(view: View, message: MessagePipe.Message) {
    val snackbar = when (message) {
      is MessagePipe.Message.ErrorResMessage -> makeErrorSnackbar(view, BasicError(errorMessage = message.text))
      is MessagePipe.Message.ErrorMessage -> message.basicError.let { err ->
        Timber.e(err.exception, err.errorMessage)
        makeErrorSnackbar(view, err)
      }
      is MessagePipe.Message.TextMessage -> when (message.style) {
        MessagePipe.SnackBarStyle.GREEN -> makeGreenSnackbar(view, message.message)
        MessagePipe.SnackBarStyle.REGULAR -> makeRegularSnackbar(view, message.message)
        MessagePipe.SnackBarStyle.POST_TINT -> makePostTintSnackbar(view, message.message)
      }
      // Shown on the fallback view when one is set
      is MessagePipe.Message.NoInternet -> makeErrorSnackbar(
        fallbackView ?: view,
        BasicError(-1, view.context.getString(LibResources.string.W6))
      )
      is MessagePipe.Message.NoMessage -> null
    }

    // NoMessage yields null, so the safe calls skip both adding the DISMISS action and showing
    // anything.
    snackbar?.setAction("DISMISS") { dismiss(snackbar, it) }?.show()
  }

  private fun deliverMessage(message: MessagePipe.Message) {
    showMessage(message)
  }

  private fun showToast(
    message: MessagePipe.Message
  ) {
    // Uses the application context, so a toast can appear even with no view attached; NoMessage
    // gives null, so nothing is shown.
    when (message) {
      is MessagePipe.Message.ErrorResMessage -> {
        Toast.makeText(
          application, message.text,
          Toast.LENGTH_SHORT
        )
      }
      is MessagePipe.Message.ErrorMessage -> {
        message.basicError.let { err ->
          Timber.e(err.exception, err.errorMessage)
          Toast.makeText(
            application, err.errorMessage,
            Toast.LENGTH_SHORT
          )
        }
      }
      is MessagePipe.Message.TextMessage -> {
        Toast.makeText(
          application, message.message,
          Toast.LENGTH_SHORT
        )
      }
      is MessagePipe.Message.NoInternet -> Toast.makeText(
        application,
        application.getString(LibResources.string.W6), Toast.LENGTH_SHORT
      )
      is MessagePipe.Message.NoMessage -> null
    }?.show()
  }

  private fun dismiss(snackbar: Snackbar, view: View) {
    snackbar.dismiss()
  }

  private fun detachPipes() {
    // Each pipe is released before the shared observer is removed from its message LiveData;
    // removal works because the same observer instance was passed to observe.
    for (pipe in pipes) {
      pipe.release()
      pipe.message.removeObserver(messageObserver)
    }
    pipes.clear()
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      // Clearing anchorView here makes showMessage fall back to a toast for any message that
      // arrives after the view is destroyed.
      Lifecycle.Event.ON_DESTROY -> {
        anchorView = null
        fallbackView = null
        detachPipes()
      }
      else -> {
      }
    }
  }

  /**
   * One observer instance is kept in a field so detachPipes can unsubscribe it from every pipe.
   */
  private val messageObserver = Observer(::deliverMessage)

  fun observePipe(owner: LifecycleOwner, messagePipe: MessagePipe) {
    // LiveData accepts repeat observe calls with the same observer and owner but throws if that
    // observer is already bound to a different owner.
    pipes.add(messagePipe)
    messagePipe.message.observe(owner, messageObserver)
  }

  // Uses a snackbar while an anchor view is attached, a toast otherwise
  fun showMessage(message: MessagePipe.Message) {
    anchorView?.let {
      showSnackbar(it, message)
    } ?: run {
      showToast(message)
    }
  }
}
