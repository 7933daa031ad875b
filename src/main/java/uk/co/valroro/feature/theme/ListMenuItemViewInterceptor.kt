package uk.co.valroro.feature.theme

import android.widget.FrameLayout
import androidx.appcompat.view.menu.ListMenuItemView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnLayout

internal object ListMenuItemViewInterceptor {

    internal fun GenericOverrideScope.addListMenuItemOverrides() {
        add<ListMenuItemView> { view, attrs ->
            val context = view.context!!
            // Nothing changes unless the item's XML points colorBackground at an attribute the
            // color scheme knows.
            resolveThemeColor(attrs, context, android.R.attr.colorBackground)?.let { color ->
                // The visible background belongs to the FrameLayout around the item,
                // which is only reachable once the item has been laid out.
                view.doOnLayout { laidOutView ->
                    (laidOutView.parent.parent as? FrameLayout)?.let { frameLayout ->
                        frameLayout.background?.let { background ->
                            DrawableCompat.setTint(background, color)
                            frameLayout.background = background
                        }
                    }
                }
            }
        }
    }
}
