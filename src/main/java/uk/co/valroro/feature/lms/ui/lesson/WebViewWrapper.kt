package uk.co.valroro.feature.lms.ui.lesson

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.theme.ColorFamily

/**
 * This is a simple WebView wrapper needed to give some functionality to the WebView itself,
 * like padding or exposing some needed properties, as well as some util method
 */
class WebViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created and added as the wrapper's only child during construction, with the fixed id
     * R.id.web_view.
     */
    private val webView: NestedScrollWebView = NestedScrollWebView(context).also {
        it.id = R.id.web_view
        it.setBackgroundColor(ColorFamily.Post(context).backgroundColor)
        addView(it)
    }

    /**
     * BottomBar's behavior branches on this when laying out and scrolling.
     */
    fun canScroll() = webView.hasVerticalOverflow()

    /**
     * This WebView extension only exposes some scrolling functionality to control scrolling
     */
    class NestedScrollWebView : com.telefonica.nestedscrollwebview.NestedScrollWebView {

        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

        fun hasVerticalOverflow(): Boolean {
            // Equal values mean the content fits exactly, so there is no overflow. A range of 2000
            // over an extent of 1800 gives true, and 1800 over 1800 gives false.
            return computeVerticalScrollRange() > computeVerticalScrollExtent()
        }
    }
}
