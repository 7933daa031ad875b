/*
 * Builds themed message dialogs for the streaming screen, shows each one at once and returns it so
 * the caller can keep or dismiss it. Every dialog goes through createMessageDialog and uses string
 * resources from the shared library. streamerName is shared state: set it before calling
 * askWhetherToPostStream or standBy. Those two format it into their message and bold it through
 * highlightMatch. Only askWhetherToPostStream wires the cancel button; the other dialogs pass only
 * the action callback on to their caller.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.resources.R as LibResources

class StreamerDialogs(
    private val fragmentActivity: FragmentActivity
) {

    /**
     * When null, String formatting puts the text "null" into the message, and highlightMatch
     * returns the plain unstyled string.
     */
    var streamerName: String? = null

    fun askWhetherToPostStream(shouldSaveLiveStream: (Boolean) -> Unit): ThemedDialog = with(fragmentActivity) {
        val text = getString(LibResources.string.Q4, streamerName)
        val channelNameText = highlightMatch(text, streamerName)
        createMessageDialog {
            title = getString(LibResources.string.P4)
            message = channelNameText
            actionButtonText = getString(LibResources.string.yc)
            cancelButtonText = getString(LibResources.string.S6)
            // Both buttons report through the same callback, true on the action button and false
            // on cancel, so the caller handles the answer in one place.
            onActionClick = {
                shouldSaveLiveStream(true)
            }
            onCancelClick = {
                shouldSaveLiveStream(false)
            }
        }.apply { show() }
    }

    fun cloudRecordingRetry(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            title = getString(LibResources.string.O3)
            message = getString(LibResources.string.r0)
            actionButtonText = getString(LibResources.string.ha)
            cancelButtonText = getString(LibResources.string.V)
            // The this qualifier is needed because the builder's onActionClick property shadows
            // the parameter of the same name; the lambda forwards the click to the caller's
            // function.
            this.onActionClick = { onActionClick() }
        }.apply { show() }
    }

    fun confirmEndBroadcast(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            title = getString(LibResources.string.O3)
            message = getString(LibResources.string.I0)
            actionButtonText = getString(android.R.string.ok)
            cancelButtonText = getString(LibResources.string.V)
            this.onActionClick = { onActionClick() }
        }.apply { show() }
    }

    fun confirmGoLive(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            title = getString(LibResources.string.O3)
            message = getString(LibResources.string.L3)
            actionButtonText = getString(LibResources.string.yc)
            cancelButtonText = getString(LibResources.string.S6)
            this.onActionClick = { onActionClick() }
        }.apply { show() }
    }

    fun onStopCameraButton(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            title = getString(LibResources.string.rb)
            message = getString(LibResources.string.sb)
            actionButtonText = getString(LibResources.string.yc)
            cancelButtonText = getString(LibResources.string.S6)
            this.onActionClick = { onActionClick() }
        }.apply { show() }
    }

    fun standBy(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        // The name is inserted as a format argument, so highlightMatch can only bold it where it
        // appears verbatim in the formatted result.
        val text = getString(LibResources.string.kb, streamerName)
        val channelNameText = highlightMatch(text, streamerName)
        createMessageDialog {
            title = getString(LibResources.string.nb)
            actionButtonText = getString(LibResources.string.jb)
            cancelButtonText = getString(LibResources.string.V)
            message = channelNameText
            this.onActionClick = { onActionClick() }
        }.apply { show() }
    }

    // Bolds the first occurrence of channelName inside text, if any.
    private fun highlightMatch(text: String, channelName: String?): CharSequence = with(fragmentActivity) {
        if (channelName != null) {
            val result = SpannableString(text)
            val start = text.indexOf(channelName)
            // end is computed before the -1 check but used only for a real match; for example, a
            // miss gives start -1, and a 5-character name gives end 4, which is never applied.
            val end = start + channelName.length
            if (start != -1) {
                result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A SpannableString is returned even when no match is found, so the caller gets the
            // same text with no styling.
            result
        } else {
            text
        }
    }
}
