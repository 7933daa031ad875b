/*
 * Registers one ImageView entry keyed on imageTintColor. It reads the view's AppCompatImageView
 * attributes and recolors only images whose XML declares a tint, then reapplies any declared
 * tintMode.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.R
import androidx.core.widget.ImageViewCompat
import uk.co.valroro.lib.design.R as DesignResources

@Suppress("UNCHECKED_CAST")
fun OverrideScope.addImageViewOverrides() {
    entries.add(
        ResourceEntry(
            ImageView::class.java,
            DesignResources.attr.imageTintColor,
            null,
        ) { view: ImageView, attrs: AttributeSet, color: Int ->
            val attr = view.context.obtainStyledAttributes(attrs, R.styleable.AppCompatImageView, 0, 0)
            // Images without a tint in XML keep their original colors.
            if (attr.hasValue(R.styleable.AppCompatImageView_tint)) {
                ImageViewCompat.setImageTintList(
                    view,
                    ColorStateList.valueOf(color),
                )
            }
            if (attr.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // The stored mode integer goes through toPorterDuffMode, with SRC_ATOP as the
                // fallback.
                ImageViewCompat.setImageTintMode(
                    view,
                    attr.getInt(
                        R.styleable.AppCompatImageView_tintMode,
                        -1,
                    ).toPorterDuffMode(
                        PorterDuff.Mode.SRC_ATOP,
                    ),
                )
            }
            // Recycling returns the TypedArray once both checks are done.
            attr.recycle()
        } as ResourceEntry<View>,
    )
}
