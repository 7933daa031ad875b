/*
 * ListView that applies a background colour and then a background drawable read from the DListView
 * styleable. This happens only when the view is built with an AttributeSet.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.withStyledAttributes

class DListView : ListView {

    /**
     * Instances created in code get none of the styleable attributes.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DListView,
                block = {
                    with(it) {
                        // this@DListView is needed because with(it) makes the TypedArray the
                        // receiver. The colour is applied before the drawable.
                        applyBackgroundColor(this@DListView, ThemeResources.styleable.DListView_backgroundColor)
                        applyBackgroundDrawable(this@DListView, ThemeResources.styleable.DListView_backgroundDrawable)
                    }
                }
        )
    }
}
