/*
 * A plain View that styles its own background from the DView styleable attributes when inflated
 * with an attribute set; the one-argument constructor reads none.
 */
package uk.co.valroro.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import uk.co.valroro.lib.legacy.theme.R

class DView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // Order matters: the shape replaces any background colour set just before it, and the tint
        // list and alpha then act on whichever background remains.
        context.withStyledAttributes(attrs, R.styleable.DView) {
            it.applyBackgroundColor(this, R.styleable.DView_backgroundColor)
            it.applyBackgroundDrawable(this, R.styleable.DView_shape)
            it.applyBackgroundTintList(this, R.styleable.DView_backgroundTint)
            it.applyAlpha(this, R.styleable.DView_backgroundAlpha)
        }
    }

}
