/*
 * Base class for the settings dialogs: a subclass supplies layoutId, and this class removes the
 * window title and inflates that layout. If the layout contains an action_frame LinearLayout, that
 * frame gets the dialog background tinted with the theme's post_background colour.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.widget.getThemeFromActivity

abstract class DiscipleDialogFragment<T> : DialogFragment() {

    /**
     * This is lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (T) -> Unit

    /**
     * The method is final so subclasses cannot skip removing the title; the title must be removed
     * before the dialog's content is set.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        return dialog
    }

    abstract val layoutId: Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutId, container)
        view.findViewById<LinearLayout>(R.id.action_frame)?.let { layout ->
            val background: Drawable? =
                ResourcesCompat.getDrawable(
                    resources,
                    LibResources.drawable.dialog_background,
                    null
                )
            layout.background = background
            // mutate gives this view its own copy of the drawable state, so the tint does not
            // spread to other users of the same drawable.
            layout.background?.mutate()?.setTint(requireActivity().getThemeFromActivity().getColorValue("post_background"))
        }

        return view
    }
}
