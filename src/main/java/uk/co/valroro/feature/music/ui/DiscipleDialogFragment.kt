/*
 * Base for dialogs that are drawn without a title bar, with a rounded background on their content,
 * and that send one typed result back. Subclasses supply the layout and call invokeListener;
 * callers register the callback with setListener.
 */
package uk.co.valroro.feature.music.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.compose.ui.unit.Density
import androidx.fragment.app.DialogFragment
import kotlin.jvm.JvmField
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.theme.ColorFamily

abstract class DiscipleDialogFragment<T> : DialogFragment() {

    abstract fun getLayoutResId(): Int

    /**
     * Null until setListener is called; a result sent while it is null is dropped.
     */
    @JvmField
    protected var listener: ((T) -> Unit)? = null

    /**
     * The radius is 5 scaled by screen density, so a density of 2 gives 10 pixels.
     */
    private fun createBackground(family: ColorFamily): Drawable {
        val density = Density(requireContext())
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = density.density * 5
            color = ColorStateList.valueOf(family.backgroundColor)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog shows its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutResId(), container)
        // If the layout has no view with this id, the view is returned without the rounded
        // background.
        val dialogContainer = view.findViewById<LinearLayout>(R.id.dialogContainer)
        // The fill colour comes from the post colour family.
        val post = ColorFamily.Post(inflater.context)
        dialogContainer?.apply {
            background = createBackground(post)
        }
        return view
    }

    fun invokeListener(result: T) {
        // Does nothing when no listener is set.
        listener?.invoke(result)
    }

    fun setListener(listener: ((T) -> Unit)?) {
        this.listener = listener
    }
}
