/*
 * Subclass of the library's nested-scroll web view that only adds a check for vertical
 * scrollability.
 */
package uk.co.valroro.feature.webview

import android.content.Context
import android.util.AttributeSet

class NestedScrollWebView : com.telefonica.nestedscrollwebview.NestedScrollWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * True when the content height exceeds the visible height, for example a range of 2000 against
     * an extent of 800; equal values give false.
     */
    fun isVerticallyScrollable(): Boolean = computeVerticalScrollRange() > computeVerticalScrollExtent()
}
