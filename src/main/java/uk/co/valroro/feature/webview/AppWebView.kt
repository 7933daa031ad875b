/*
 * Wraps a WebView in a ConstraintLayout whose inflated binding also holds an error text and
 * progress views, and themes them from a color scheme. The scheme and the progress mode come from
 * XML attributes in the attribute constructors, or from setters. applyColors turns the scheme into
 * background, text and tint colors, and setLoading turns the mode plus the loading flag into
 * visibility. onFinishInflate applies colors for views inflated from XML, and create does so for
 * views built in code. Separately, an overlay view can be placed over the whole activity window
 * and removed later.
 */
package uk.co.valroro.feature.webview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.databinding.AppWebviewBinding
import uk.co.valroro.lib.view.ContextExt

class AppWebView : ConstraintLayout {

    /**
     * Reads no attributes, so the scheme and mode keep their defaults, NONE and INDETERMINATE,
     * until a setter is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The field initializers run before this constructor body, so their values act as the
        // defaults that readAttributes falls back on.
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(attrs)
    }

    companion object {
        /**
         * onFinishInflate only runs for views inflated from XML, so a view built in code gets its
         * colors applied here instead.
         */
        fun create(context: Context): AppWebView =
                AppWebView(context).also { it.applyColors() }
    }

    /**
     * The view currently added to the window's decor view by showOverlay, or null; it is kept so
     * it can be detached before a replacement is added.
     */
    private var overlay: View? = null
    /**
     * The last value passed to setLoading, replayed whenever the progress mode changes.
     */
    private var loading: Boolean = false

    //<editor-fold desc="programmatic configuration">
    private var colorScheme = ColorScheme.NONE
    private var progressMode = ProgressMode.INDETERMINATE

    fun setProgressMode(progressMode: ProgressMode) {
        this.progressMode = progressMode
        // Re-applies the stored loading flag so visibility matches the new mode at once. For
        // example, switching to DETERMINATE while loading hides the spinner and shows the bar.
        setLoading(loading)
    }

    fun setColorScheme(scheme: ColorScheme?) {
        // Null is treated as NONE, and colors are re-applied only when the scheme actually
        // changes.
        val s = scheme ?: ColorScheme.NONE
        if (colorScheme != s) {
            colorScheme = s
            applyColors()
        }
    }

    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // In DETERMINATE, progressBar and webviewProgress show only while loading and
        // indeterminateProgress is always gone. In INDETERMINATE, only indeterminateProgress
        // shows, and only while loading.
        when (progressMode) {
            ProgressMode.DETERMINATE -> {
                binding.indeterminateProgress.isGone = true
                binding.progressBar.isVisible = loading
                binding.webviewProgress.isGone = !loading
            }
            ProgressMode.INDETERMINATE -> {
                binding.indeterminateProgress.isGone = !loading
                binding.progressBar.isGone = true
                binding.webviewProgress.isGone = true
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="xml attribute readers">
    private fun readAttributes(attrs: AttributeSet?) {
        // Attributes are stored as enum ordinals, and the current field values serve as defaults
        // when an attribute is absent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppWebView, 0, 0)
        colorScheme = ColorScheme.values()[
                a.getInt(R.styleable.AppWebView_colorScheme, colorScheme.ordinal)
        ]
        progressMode = ProgressMode.values()[
                a.getInt(R.styleable.AppWebView_progressMode, progressMode.ordinal)
        ]
        // The TypedArray has to be recycled once its values are read.
        a.recycle()
    }
    //</editor-fold>

    //<editor-fold desc="views/resources">
    private val binding by lazy(LazyThreadSafetyMode.NONE) { inflate(this) }
    /**
     * Looked up from the hosting activity on every access; requireNotNull throws if the context
     * does not resolve to an activity.
     */
    private val decorView: ViewGroup
        get() {
            return requireNotNull(ContextExt.findActivity(context))
                    .window
                    .decorView as ViewGroup
        }
    //</editor-fold>

    //<editor-fold desc="constructors helpers">
    private fun inflate(root: ConstraintLayout) = AppWebviewBinding.inflate(LayoutInflater.from(context), root, true)
    //</editor-fold>

    fun getWebView(): WebView = binding.webView
    fun getErrorText(): TextView = binding.errorText

    enum class ColorScheme {
        NONE, WALL, POST
    }

    enum class ProgressMode {
        DETERMINATE, INDETERMINATE
    }

    fun canGoBack() = binding.webView.canGoBack()

    fun showOverlay(view: View) {
        // Only one overlay is kept: any previous one is detached first, and the new view fills the
        // whole window rather than just this view. Passing the overlay already shown removes it
        // and adds it again.
        val parent = decorView
        this.overlay?.let { child ->
            parent.removeView(child)
        }
        this.overlay = view
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun removeOverlay() {
        // Does nothing when no overlay is shown.
        this.overlay?.let { child ->
            decorView.removeView(child)
            this.overlay = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyColors()
    }

    fun applyColors() {
        // NONE yields no background (null) and black text, while WALL and POST read their
        // background and text colors from the theme.
        val (backgroundColor, textColor) = when (colorScheme) {
            ColorScheme.WALL -> {
                val background = ThemeColor.WALL_BACKGROUND.colorInt(context)
                val text = ThemeColor.WALL_TEXT.colorInt(context)
                background to text
            }
            ColorScheme.POST -> {
                val background = ThemeColor.POST_BACKGROUND.colorInt(context)
                val text = ThemeColor.POST_TEXT.colorInt(context)
                background to text
            }
            ColorScheme.NONE -> null to ContextCompat.getColor(context, android.R.color.black)
        }

        // The detail color tints the progress bar's background track, and the tint color tints the
        // bar's progress and the indeterminate indicator. NONE yields neither color.
        val (detailColor: Int?, tintColor: Int?) = when (colorScheme) {
            ColorScheme.WALL -> {
                val detailColor = ThemeColor.WALL_DETAIL.colorInt(context)
                val detail = ThemeColor.WALL_TINT.colorInt(context)
                detailColor to detail
            }
            ColorScheme.POST -> {
                val detailColor = ThemeColor.POST_DETAIL.colorInt(context)
                val detail = ThemeColor.POST_TINT.colorInt(context)
                detailColor to detail
            }
            ColorScheme.NONE -> null to null
        }

        // Tints are only ever set here, so switching to NONE leaves the previous scheme's tints on
        // the progress views.
        detailColor?.let { color ->
            binding.progressBar.progressBackgroundTintList = ColorStateList.valueOf(color)
        }

        tintColor?.let { color ->
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
            binding.indeterminateProgress.indeterminateTintList = ColorStateList.valueOf(color)
        }

        binding.errorText.setTextColor(textColor)

        // A null background clears the backgrounds of the error text, the root and the web view
        // instead of painting them.
        if (backgroundColor == null) {
            binding.errorText.background = null
            binding.root.background = null
            binding.webView.background = null
        } else {
            binding.errorText.setBackgroundColor(backgroundColor)
            binding.root.setBackgroundColor(backgroundColor)
            binding.webView.setBackgroundColor(backgroundColor)
        }
    }
}
