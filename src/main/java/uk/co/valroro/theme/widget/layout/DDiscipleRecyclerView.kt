/*
 * Extends DiscipleRecyclerView so that layout XML attributes from its styleable apply on
 * construction. The int and plain attributes are handed to shared helpers with this view as the
 * target.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.widget.applyAttribute
import uk.co.valroro.theme.widget.applyIntAttribute
import uk.co.valroro.theme.widget.onAttached
import uk.co.valroro.view.DiscipleRecyclerView

class DDiscipleRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : DiscipleRecyclerView(context, attrs) {

    /**
     * Runs once for each instance, right after the superclass constructor.
     */
    init {
        applyStyledAttributes(attrs)
    }

    private fun applyStyledAttributes(attrs: AttributeSet?) = context.onAttached(
        attrs,
        R.styleable.DDiscipleRecyclerView
    ) {
        // Both indices come from R.styleable.DDiscipleRecyclerView, matching the styleable passed
        // in above.
        it.applyIntAttribute(this@DDiscipleRecyclerView, R.styleable.DDiscipleRecyclerView_intAttribute)
        it.applyAttribute(this@DDiscipleRecyclerView, R.styleable.DDiscipleRecyclerView_attribute)
    }
}
