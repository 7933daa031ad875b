/*
 * Shows a full-screen progress layout as a DialogFragment. It has no title, a replaced window
 * background, and a status bar coloured with TOP_BAR_BACKGROUND. onCreateDialog inflates the
 * content, wraps it in a Dialog that fills the window, and keeps a reference to the progress bar.
 * Cancelling is turned off on both the fragment and the dialog. The back-press override still
 * dismisses it directly.
 */
package uk.co.valroro.lib.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import uk.co.valroro.feature.theme.ThemeColor

internal class FullScreenProgressDialog : DialogFragment() {

    private var progressBar: ProgressBar? = null
    private var contentView: View? = null

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to draw the statusBarColor set
     * next.
     */
    private fun applyWindowStyle(@ColorInt color: Int, dialog: Dialog) {
        dialog.window?.also {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        dialog.window?.statusBarColor = color
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root, so it gets no layout params from a parent. MATCH_PARENT
        // params are set by hand right after.
        contentView = layoutInflater.inflate(R.layout.dialog_full_screen_progress, null)
        contentView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val dialog = object : Dialog(requireActivity()) {
            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun onBackPressed() {
                dismiss()
            }
        }

        with(dialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // contentView was just assigned above, so the non-null assertion holds here.
            setContentView(contentView!!)
            window?.setBackgroundDrawable(ColorDrawable())
            // Set after setContentView so the window fills the screen instead of wrapping its
            // content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            applyWindowStyle(ThemeColor.TOP_BAR_BACKGROUND.colorInt(requireActivity()), this)
        }
        progressBar = contentView!!.findViewById(R.id.progress_bar)

        // The fragment flag stops DialogFragment from making the dialog cancelable again. The
        // dialog is also set directly on the next line.
        this.isCancelable = false
        dialog.setCancelable(false)

        return dialog
    }
}
