/*
 * Turns messages from observed MessagePipe LiveData into visible feedback: a Snackbar on
 * anchorView when one is set, otherwise a Toast on the application context. observePipe records
 * each pipe and attaches one shared observer. Each emitted message then flows dispatchMessage →
 * showMessage → showSnackbar or showToast, which pick the look by message subtype. Registered as a
 * lifecycle observer, on ON_DESTROY it drops both view references and releases and unsubscribes
 * every recorded pipe.
 */
package uk.co.valroro.kernel.messages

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
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.widget.getThemeFromContext

/**
 * Views are held only until ON_DESTROY, so a later direct showMessage call shows a Toast instead
 * of a Snackbar.
 */
class MessagePipeHandlerObserver(
    context: Application,
    private var anchorView: View?,
    private var fallbackView: View?
) : LifecycleEventObserver {
    private val application: Application = context

    /**
     * One observer instance is shared by all pipes, so releasePipes can remove that same instance
     * from each of them.
     */
    private val messageObserver = Observer<MessagePipe.Message> { dispatchMessage(it) }
    /**
     * A set, so adding the same pipe twice records it only once.
     */
    private val pipes = mutableSetOf<MessagePipe>()

    private fun dispatchMessage(message: MessagePipe.Message) {
        showMessage(message)
    }

    /**
     * Only ON_DESTROY is handled; every other event leaves the state unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            anchorView = null
            fallbackView = null
            // Releasing here stops the pipes from delivering to views that no longer exist.
            releasePipes()
        }
    }

    fun createSnackbar(view: View, text: String): Snackbar {
        return Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
    }

    fun createHtmlSnackbar(view: View, text: String): Snackbar {
        // Used for the POST_TINT style: the text is parsed as HTML, shown for the long duration,
        // and coloured from theme keys.
        return Snackbar.make(view, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT), Snackbar.LENGTH_LONG).apply {
            setBackgroundTint(view.context.getThemeFromContext().getColorValue("post_tint"))
            setTextColor(view.context.getThemeFromContext().getColorValue("post_background"))
            setActionTextColor(view.context.getThemeFromContext().getColorValue("post_background"))
        }
    }

    fun createErrorSnackbar(view: View, error: BasicError): Snackbar {
        // Shows the error message on a red background with a fixed text and action colour.
        return Snackbar.make(view, error.errorMessage, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = this.view
            snackbarView.setBackgroundColor(Color.RED)
            (snackbarView.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(withAlpha(16055029, 1.0f))
            setActionTextColor(withAlpha(16055029, 1.0f))
        }
    }

    fun createGreenSnackbar(view: View, text: String): Snackbar {
        return Snackbar.make(view, text, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = this.view
            snackbarView.setBackgroundColor(withAlpha(103998, 1.0f))
            (snackbarView.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(withAlpha(16055029, 1.0f))
            setActionTextColor(withAlpha(16055029, 1.0f))
        }
    }

    /**
     * NoMessage yields null, so nothing is shown; every other subtype builds a Snackbar that gets
     * a DISMISS action.
     */
    fun showSnackbar(view: View, message: MessagePipe.Message) {
        val snackbar: Snackbar? = when (message) {
            is MessagePipe.Message.NoMessage -> null
            is MessagePipe.Message.ErrorResMessage -> createErrorSnackbar(
                view, BasicError(errorMessage = message.text)
            )
            is MessagePipe.Message.NoInternet -> createErrorSnackbar(
                if (fallbackView != null) {
                    // NoInternet is shown on fallbackView when one is set, otherwise on the given
                    // view.
                    fallbackView!!
                } else view,
                BasicError(
                    -1,
                    errorMessage = view.context.getString(uk.co.valroro.lib.resources.R.string.no_internet)
                )
            )
            is MessagePipe.Message.ErrorMessage -> {
                val error = message.basicError
                // Errors are logged with their exception before they are displayed.
                Timber.e(error.exception, error.errorMessage)
                createErrorSnackbar(view, error)
            }

            is MessagePipe.Message.TextMessage -> {
                // The style picks the builder; for example, GREEN goes to createGreenSnackbar with
                // the short duration.
                when (message.style) {
                    MessagePipe.SnackBarStyle.REGULAR -> createSnackbar(view, message.message)
                    MessagePipe.SnackBarStyle.GREEN -> createGreenSnackbar(view, message.message)
                    MessagePipe.SnackBarStyle.POST_TINT -> createHtmlSnackbar(view, message.message)
                }
            }
        }
        // The action is added after building, so any non-null Snackbar can be closed by tapping
        // DISMISS.
        snackbar?.apply {
            setAction("DISMISS") {
                dismissSnackbar(this, it)
            }
        }
        snackbar?.show()
    }

    private fun dismissSnackbar(snackbar: Snackbar, it: View) {
        snackbar.dismiss()
    }

    /**
     * Observation follows the owner's lifecycle; the pipe is also recorded so releasePipes can
     * release it.
     */
    fun observePipe(owner: LifecycleOwner, messagePipe: MessagePipe) {
        pipes.add(messagePipe)
        messagePipe.message.observe(owner, messageObserver)
    }

    /**
     * With no anchorView, either none given or cleared on destroy, the message falls back to a
     * Toast.
     */
    fun showMessage(message: MessagePipe.Message) {
        anchorView?.let {
            showSnackbar(it, message)
        } ?: showToast(message)
    }

    fun showToast(message: MessagePipe.Message) {
        // Mirrors showSnackbar's cases with the application context; the when result is nullable,
        // so NoMessage shows nothing.
        when (message) {
            is MessagePipe.Message.NoMessage -> null
            is MessagePipe.Message.ErrorResMessage -> Toast.makeText(
                application,
                message.text,
                Toast.LENGTH_SHORT
            )
            is MessagePipe.Message.NoInternet -> Toast.makeText(
                application,
                application.getString(uk.co.valroro.lib.resources.R.string.no_internet),
                Toast.LENGTH_SHORT
            )

            is MessagePipe.Message.ErrorMessage -> {
                val error = message.basicError
                Timber.e(error.exception, error.errorMessage)
                Toast.makeText(application, error.errorMessage, Toast.LENGTH_SHORT)
            }
            is MessagePipe.Message.TextMessage -> Toast.makeText(
                application,
                message.message,
                Toast.LENGTH_SHORT
            )
        }
            ?.show()
    }

    /**
     * Each pipe is released and unsubscribed, then the set is emptied, so a second call does
     * nothing.
     */
    fun releasePipes() {
        pipes.forEach {
            it.release()
            it.message.removeObserver(messageObserver)
        }
        pipes.clear()
    }
}
