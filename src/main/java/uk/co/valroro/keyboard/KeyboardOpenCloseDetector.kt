package uk.co.valroro.keyboard

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import timber.log.Timber

/**
 * Controls the decor content parent height.
 * In order to detect the user keyboard, listens to global Layout changes, and uses
 * the difference between the [contentView] height and its root view to determine that.
 */
open class KeyboardOpenCloseDetector(private val contentView: View) {
    /**
     * Starting estimate until the first open measurement. For example, 320 dp at density 2.0 is
     * 640 px.
     */
    private var keyboardHeight = Density(contentView.context).run { 320.dp.roundToPx() }
    var listener: DebouncingListener<KeyboardInfo>? = null
    private var baseHeightDiff = 0
    private var savedHeight: Int = 0

    /**
     * Restores the decor content parent height.
     */
    fun restoreDecorHeight() {
        // savedHeight stays 0 until a closed-keyboard layout pass records it, so nothing is
        // restored before then.
        if (savedHeight > 0) {
            getDecorParent().layoutParams.height = savedHeight
            // after a short delay the height goes back to match parent
            contentView.postDelayed({ resetDecorHeight() }, 25L)
        }
    }

    private fun resetDecorHeight() {
        getDecorParent().apply {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Callback for listening the view tree updates
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        contentView.rootView?.let { rootView ->
            val heightDiff = rootView.height - contentView.height

            // For example, a 400 px difference at density 2.0 is 200 dp, which counts as open.
            if (contentView.context.run { pxToDp(heightDiff) } > 150) {
                // A height difference above 150 dp means the keyboard is open
                keyboardHeight = heightDiff - baseHeightDiff
                listener?.submitValue(KeyboardInfo(true, keyboardHeight))
            } else {
                // Closed state records the height to restore and the baseline difference for later
                // subtraction.
                savedHeight = getDecorParent().height
                baseHeightDiff = heightDiff
                // Repeated closed passes reach the callback only when the state or height actually
                // changes.
                listener?.submitValue(KeyboardInfo(false, keyboardHeight))
            }
        }
    }

    init {
        // The listener sits on the window's observer only while the view is attached, so a
        // destroyed view is not kept alive by it.
        if (contentView.isAttachedToWindow) contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        })
    }

    /**
     * Remove the global layout listener. If it is not used remove it, since it will be triggered on
     * most layout changes.
     */
    fun removeLayoutListener() {
        contentView.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Finds the decor content parent view, if present.
     */
    private fun findDecorContentView(view: View): View? {
        return try {
            val id = view.resources.getIdentifier(
                "decor_content_parent",
                "id",
                view.context.packageName
            )
            // getIdentifier returns 0 when the id does not exist. getDecorParent then falls back
            // to the root view.
            if (id != 0) view.findViewById<View>(id) else null
        } catch (e: Resources.NotFoundException) {
            Timber.w(e)
            null
        }
    }

    /**
     * return the view which we want update the height
     */
    private fun getDecorParent(): View {
        val decorView = contentView.rootView

        val decorContent = findDecorContentView(decorView)
        return if (decorContent != null) {
            decorContent.parent as View
        } else {
            decorView
        }
    }

    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    /**
     * True when the last submitted keyboard state is open.
     */
    val isKeyboardOpen: Boolean
        get() = listener?.lastValue?.isOpen ?: false

    /**
     * For example, 300 px at density 2.0 is 150 dp.
     */
    fun Context.pxToDp(px: Int): Float = px / resources.displayMetrics.density
}
