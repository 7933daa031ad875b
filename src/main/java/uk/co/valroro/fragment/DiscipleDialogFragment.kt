/*
 * Base dialog fragment that drops the title bar and inflates the subclass's layoutResId. If that
 * layout has a LinearLayout with id J1, the view is restyled with drawable s, tinted with the
 * theme's post_background colour. setResultCallback only stores a callback.
 */
package uk.co.valroro.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment

import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.viewEnv

abstract class DiscipleDialogFragment<T> : DialogFragment() {

    private var resultCallback: ((Any?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This is done on the new dialog before any content is set, as requestWindowFeature
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    abstract val layoutResId: Int

    fun setResultCallback(callback: ((Any?) -> Unit)?) {
        resultCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(layoutResId, container)
        val layoutContainer = view.findViewById<LinearLayout>(R.id.J1)
        // Layouts without J1 skip the restyling and keep their own background.
        if (layoutContainer != null) {
            layoutContainer.background = ResourcesCompat.getDrawable(r0(),
                R.drawable.s, null)
            // The colour is resolved from the activity each time the view is created, and
            // requireActivity throws if the fragment is detached.
            ViewCompat.setBackgroundTintList(layoutContainer, ColorStateList.valueOf(
                requireActivity().viewEnv().resolveColor("post_background")
            ))
        }
        return view
    }
}
