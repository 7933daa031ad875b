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
     * Read when a dialog is built, so set it beforehand; if it is null, the message is shown with
     * nothing bolded.
     */
    var streamerName: String? = null

    /**
     * Both buttons report the choice, true for the action button and false for cancel; the other
     * dialogs call back only on the action button.
     */
    fun askWhetherToPostStream(shouldSaveLiveStream: (Boolean) -> Unit): ThemedDialog = with(fragmentActivity) {
        val text = getString(LibResources.string.Q4, streamerName)
        val channelNameText = highlightMatch(text, streamerName)
        createMessageDialog {
            setTitle(getString(LibResources.string.P4))
            setMessage(channelNameText)
            setActionButtonText(getString(LibResources.string.yc))
            setCancelButtonText(getString(LibResources.string.S6))
            setOnActionClick {
                shouldSaveLiveStream(true)
            }
            setOnCancelClick {
                shouldSaveLiveStream(false)
            }
        }
    }

    fun cloudRecordingRetry(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            setTitle(getString(LibResources.string.O3))
            setMessage(getString(LibResources.string.r0))
            setActionButtonText(getString(LibResources.string.ha))
            setCancelButtonText(getString(LibResources.string.V))
            setOnActionClick { onActionClick() }
        }
    }

    fun confirmEndBroadcast(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            setTitle(getString(LibResources.string.O3))
            setMessage(getString(LibResources.string.I0))
            setActionButtonText(getString(android.R.string.ok))
            setCancelButtonText(getString(LibResources.string.V))
            setOnActionClick { onActionClick() }
        }
    }

    fun confirmGoLive(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            setTitle(getString(LibResources.string.O3))
            setMessage(getString(LibResources.string.L3))
            setActionButtonText(getString(LibResources.string.yc))
            setCancelButtonText(getString(LibResources.string.S6))
            setOnActionClick { onActionClick() }
        }
    }

    fun onStopCameraButton(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        createMessageDialog {
            setTitle(getString(LibResources.string.rb))
            setMessage(getString(LibResources.string.sb))
            setActionButtonText(getString(LibResources.string.yc))
            setCancelButtonText(getString(LibResources.string.S6))
            setOnActionClick { onActionClick() }
        }
    }

    fun standBy(onActionClick: () -> Unit): ThemedDialog = with(fragmentActivity) {
        val text = getString(LibResources.string.kb, streamerName)
        val channelNameText = highlightMatch(text, streamerName)
        createMessageDialog {
            setTitle(getString(LibResources.string.nb))
            setActionButtonText(getString(LibResources.string.jb))
            setCancelButtonText(getString(LibResources.string.V))
            setMessage(channelNameText)
            setOnActionClick { onActionClick() }
        }
    }

    // Bolds the first occurrence of channelName inside text, if any.
    private fun highlightMatch(text: String, channelName: String?): CharSequence = with(fragmentActivity) {
        // With no name there is nothing to bold, so the plain String is returned unchanged.
        if (channelName != null) {
            val result = SpannableString(text)
            // Only the first match is bolded. For example, in "Post to Ann?" with "Ann", start is
            // 8 and end is 11.
            val start = text.indexOf(channelName)
            // end is used only after start is confirmed to be a match.
            val end = start + channelName.length
            // An empty name matches at index 0 and gives a zero-length span.
            if (start != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name out of the
                // bold.
                result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            result
        } else {
            text
        }
    }
}
