package uk.co.valroro.lib.design

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

/**
 * Holds a button and lays a spinner over it: while [isLoading] the button is hidden behind the
 * spinner, and it comes back when loading ends.
 */
class ButtonOverlayProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context).apply {
        isIndeterminate = true
        isVisible = false
    }

    var isLoading: Boolean = false
        set(value) {
            field = value
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child !== progressBar) child.isInvisible = value
            }
            progressBar.isVisible = value
        }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
