/*
 * Appcompat image view that applies an image tint and a background drawable read from its
 * DAppCompatImageView styleable. Construction with attributes calls initFromAttributes. The
 * context-only constructor passes a null AttributeSet to the superclass and applies nothing.
 */
package uk.co.valroro.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyledAttributes

class DAppCompatImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int ) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    /**
     * No attributes exist on this path, so the themed helpers are not called.
     */
    constructor(context: Context) : super(context, null)

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Image tint is passed by parameter name and applied before the background drawable.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DAppCompatImageView,
                block = {
                    it.applyImageTint(
                            imageTint = ThemeResources.styleable.DAppCompatImageView_imageTint,
                            view = this)

                    it.applyBackgroundDrawable(this, ThemeResources.styleable.DAppCompatImageView_backgroundDrawable)
                }
        )
    }
}
