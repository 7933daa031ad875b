/*
 * Image view driven by the DImageView styleable, covering image tint, background drawable,
 * background tint, background colour, alpha and image drawable. Both constructors that take
 * attributes run initFromAttributes after the superclass constructor, and the context-only one
 * skips it. All six helpers share one TypedArray and this view, and they run one after another.
 */
package uk.co.valroro.theme.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.applyAlpha
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable
import uk.co.valroro.theme.widget.applyBackgroundTintList
import uk.co.valroro.theme.widget.applyImageDrawable
import uk.co.valroro.theme.widget.applyImageTint
import uk.co.valroro.theme.widget.withStyledAttributes

class DImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    constructor(context: Context) : super(context, null)

    private fun initFromAttributes(attrs: AttributeSet?) {
        // The helpers run in a fixed order: the background colour helper comes after the drawable
        // and tint helpers, and the image drawable is set last, after the image tint. Reordering
        // them changes which helper acts on the view last.
        context.withStyledAttributes(
                attrs = attrs,
                styleable = ThemeResources.styleable.DImageView,
                block = {
                    it.applyImageTint(
                            imageTint = ThemeResources.styleable.DImageView_imageTint,
                            view = this)

                    it.applyBackgroundDrawable(this, ThemeResources.styleable.DImageView_backgroundDrawable)
                    it.applyBackgroundTintList(this, ThemeResources.styleable.DImageView_backgroundTint)
                    it.applyBackgroundColor(this, ThemeResources.styleable.DImageView_backgroundColor)
                    it.applyAlpha(this, ThemeResources.styleable.DImageView_alpha)
                    it.applyImageDrawable(this, ThemeResources.styleable.DImageView_imageDrawable)
                }
        )
    }
}
