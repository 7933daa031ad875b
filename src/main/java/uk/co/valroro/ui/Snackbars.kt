/*
 * Builds and shows Material snackbars on an anchor view, which comes from an activity or is given
 * directly, and turns throwables into text through an ErrorMapper. makeSnackbar styles each
 * snackbar with a red background and white text and records it, so isSnackbarShown and
 * showLastError can avoid stacking messages. Without an anchor or mapper, the anchor-based show
 * methods return null and show nothing.
 */
package uk.co.valroro.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as UCoreTextR

class Snackbars
{
    private val anchorView : View?
    private var errorMapper : ErrorMapper?
    private var snackbar : Snackbar? = null

    @SuppressLint("DiscouragedApi")
    private fun findAnchorView(activity : Activity) : View?
    {
        val anchorViewId = activity.resources.getIdentifier("error_snackbar", "id", activity.packageName)
        if (anchorViewId != -1)
        {
            val anchorView = activity.findViewById<View>(anchorViewId)

            return anchorView
                ?: activity.findViewById(android.R.id.content)
        }
        else
        {
            return null
        }
    }

    constructor(activity : Activity?)
    {
        // A null activity leaves both the anchor and the mapper null.
        anchorView = activity?.let { findAnchorView(it) }
        errorMapper = activity?.let { ErrorMapper(it) }
    }

    constructor(anchorViewIn : View?)
    {
        anchorView = anchorViewIn
        errorMapper = anchorViewIn?.context?.let { ErrorMapper(it) }
    }

    @SuppressLint("ShowToast")
    fun makeSnackbar(text : CharSequence, duration : Int) : Snackbar?
    {
        val anchorView = anchorView ?: return null
        val snackbar = Snackbar.make(anchorView!!, text, duration)
        snackbar.view.setBackgroundColor(Color.RED)
        val tv = snackbar.view.findViewById(R.id.snackbar_text) as TextView
        tv.setBackgroundColor(Color.RED)
        tv.setTextColor(Color.WHITE)

        // Stored so isSnackbarShown reflects the latest snackbar made here; the custom and
        // OK-action snackbars are not stored.
        this.snackbar = snackbar
        return snackbar
    }

    fun isSnackbarShown() = snackbar?.isShownOrQueued ?: false

    fun showSnackbar(text : CharSequence?) : Snackbar?
    {
        val snackbar =
        if (text != null)
        {
            makeSnackbar(text, Snackbar.LENGTH_LONG)
        }
        else
        {
            null
        }

        snackbar?.show()

        return snackbar
    }

    fun showError(throwable : Throwable): Snackbar?
    {
        return showSnackbar(errorMapper?.getErrorMessage(throwable))
    }

    fun showNoConnection() : Snackbar?
    {
        return showSnackbar(anchorView?.context?.getString(UCoreTextR.string.no_internet))
    }

    fun showLastError() : Snackbar?
    {
        // Skips showing while the last recorded snackbar is still shown or queued, so repeated
        // calls don't pile up.
        if (isSnackbarShown())
        {
            return null
        }

        return errorMapper?.defaultMessage?.let {
            val snackbar = makeSnackbar(it, Snackbar.LENGTH_LONG)
            snackbar?.show()

            return snackbar
        }
    }

    fun showPersistentError(): Snackbar?
    {
        return errorMapper?.defaultMessage?.let {
            // LENGTH_INDEFINITE keeps it up until dismissed, and unlike showLastError it does not
            // check for one already showing.
            val snackbar = makeSnackbar(it, Snackbar.LENGTH_INDEFINITE)
            snackbar?.show()

            return snackbar
        }
    }

    // The message is parsed as legacy-mode HTML, and the snackbar is shown before it is returned;
    // it needs no anchor or mapper.
    fun makeCustomSnackbar(v: View, message: String, bgColor: Int, textColor: Int): Snackbar =
        Snackbar.make(v, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY), Snackbar.LENGTH_LONG)
            .apply {
                setBackgroundTint(bgColor)
                setTextColor(textColor)
                setActionTextColor(textColor)
                setAction(UCoreTextR.string.general_ok) {
                    // The action only dismisses the snackbar
                }.show()
            }

    // id is a string resource passed to Snackbar.make; returns null when there is no anchor.
    fun showWithOkAction(id: Int): Snackbar?
    {
        val anchorView = anchorView ?: return null

        return applyOkAction(
            Snackbar.make(anchorView, id, Snackbar.LENGTH_LONG)
        )
    }

    fun applyOkAction(snackbar: Snackbar): Snackbar = snackbar.setAction(android.R.string.ok) {
        // The action only dismisses the snackbar
    }.also {
        it.show()
    }

    // Null when either the anchor or the message is null.
    fun showMessageWithOkAction(message: String?): Snackbar? =
        anchorView?.let { view ->
            message?.let {
                applyOkAction(
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                )
            }
        }
}
