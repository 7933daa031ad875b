/*
 * Collapsing toolbar layout that reads one background colour from the DCollapsingToolbarLayout
 * styleable and uses it for the layout background, the content scrim and the status bar scrim. The
 * attribute text decides how the colour is found. A string holding # or @ is read as a colour
 * state list, and anything else is read as an integer id into the theme from getThemeFromView. The
 * context-only constructor reads no attributes.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.theme.widget.withStyledAttributes

class DCollapsingToolbarLayout : com.google.android.material.appbar.CollapsingToolbarLayout {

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
                styleable = ThemeResources.styleable.DCollapsingToolbarLayout,
                block = {
                    //backgrounds
                    if (it.hasValue(ThemeResources.styleable.DCollapsingToolbarLayout_backgroundColor)) {
                        // Non-null because hasValue returned true. A value like "2" leads to
                        // getColorValueById(2), and non-numeric text without # or @ throws from
                        // toInt.
                        val backgroundColorTmp = it.getString(ThemeResources.styleable.DCollapsingToolbarLayout_backgroundColor)!!

                        //Set background colors
                        if (backgroundColorTmp.contains("#") || backgroundColorTmp.contains("@")) {
                            val backgroundColor = it.getColorStateList(
                                    ThemeResources.styleable.DCollapsingToolbarLayout_backgroundColor)!!
                            // All three setters get the same colour, so the background and both
                            // scrims match.
                            setBackgroundColor(backgroundColor.defaultColor)
                            setContentScrimColor(backgroundColor.defaultColor)
                            setStatusBarScrimColor(backgroundColor.defaultColor)
                        } else {
                            val backgroundColor = this.getThemeFromView().getColorValueById(backgroundColorTmp.toInt())
                            setBackgroundColor(backgroundColor)
                            setContentScrimColor(backgroundColor)
                            setStatusBarScrimColor(backgroundColor)
                        }
                    }
                }
            )
    }
}
