/*
 * Floating action button whose background tint and icon tint can be set from attributes of the
 * DFloatingActionButton styleable. The two constructors that take attributes call
 * initFromAttributes once the superclass is built, while the context-only constructor reads
 * nothing.
 */
package uk.co.valroro.theme.widget.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyledAttributes

class DFloatingActionButton : FloatingActionButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // The TypedArray from withStyledAttributes is passed as it to the background tint helper
        // first and to the image tint helper second, each with this button as the target.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DFloatingActionButton,
                block = {
                    it.applyBackgroundTintList(this, ThemeResources.styleable.DFloatingActionButton_backgroundTint)

                    it.applyImageTint(
                            this,
                            ThemeResources.styleable.DFloatingActionButton_imageTint)
                }
        )
    }
}
