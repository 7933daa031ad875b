/*
 * Registers theme overrides for MaterialToolbar views by adding entries to the given scope;
 * nothing is applied here. One generic entry reads the title, subtitle and logo from the toolbar's
 * XML and chooses between showing text or the header logo. Three color overrides take the
 * navigation icon tint, title color and background from the toolbarStyle default style.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar
import uk.co.valroro.lib.design.appbar.LogoExt

object MaterialToolbarInterceptor {

    fun GenericOverrideScope.overrideToolbarStyle() {
        entries.add(
            GenericEntry(MaterialToolbar::class.java) { view: MaterialToolbar, attrs: AttributeSet? ->
                if (attrs != null) {
                    // The toolbarStyle default style attribute lets values set in the layout
                    // override those from the theme's toolbar style; 0 means no fallback style
                    // resource.
                    val typedArray = view.context.obtainStyledAttributes(
                        attrs,
                        R.styleable.Toolbar,
                        R.attr.toolbarStyle,
                        0
                    )

                    val text = typedArray.getText(R.styleable.Toolbar_title)
                    val subtitle = typedArray.getText(R.styleable.Toolbar_subtitle)

                    // A non-blank title wins and clears any logo. The header logo replaces the XML
                    // logo only when there is no title. With neither, the toolbar is left as
                    // inflated.
                    if (!text.isNullOrBlank()) {
                        view.logo = null
                        view.title = text
                        view.setSubtitle(subtitle)
                    } else if (typedArray.getDrawable(R.styleable.Toolbar_logo) != null) {
                        view.logo = with(LogoExt) { view.context.getHeaderLogo() }
                        view.title = null
                        view.setSubtitle(null)
                    }
                    // Must stay after every read, including the getDrawable check, since the array
                    // cannot be used once recycled.
                    typedArray.recycle()
                }
            }
        )
    }

    fun OverrideScope.overrideAppToolbar() {
        overrideMatchingAttrColor<MaterialToolbar>(R.attr.navigationIconTint, R.attr.toolbarStyle) { view, color ->
            view.setNavigationIconTint(color)
        }
        overrideMatchingAttrColor<MaterialToolbar>(R.attr.titleTextColor, R.attr.toolbarStyle) { view, color ->
            view.setTitleTextColor(color)
            // The overflow icon shares the title color. It is skipped when the toolbar has no
            // overflow icon.
            view.overflowIcon?.let { DrawableCompat.setTint(it, color) }
        }
        overrideMatchingAttrColor<MaterialToolbar>(
            android.R.attr.background,
            R.attr.toolbarStyle
        ) { view, color ->
            view.setBackgroundColor(color)
        }
    }
}
