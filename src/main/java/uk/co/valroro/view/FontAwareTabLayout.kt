/*
 * A tab bar that reads a font asset path from the fontPath layout attribute and loads it as a
 * Typeface through Calligraphy. It also gives every new tab a custom view whose text1 TextView
 * follows the tab text colours. The typeface is only stored in calligraphyTypeface and is not
 * applied here. Only the constructors that receive attributes read the font.
 */
package uk.co.valroro.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import io.github.inflationx.calligraphy3.TypefaceUtils
import uk.co.valroro.lib.legacy.theme.R

class FontAwareTabLayout : TabLayout{

    private var fontAssetPath: String? = null
    /**
     * Null when no fontPath is set or when the context-only constructor is used.
     */
    var calligraphyTypeface: Typeface? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readFontPath(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readFontPath(attrs)
    }

    private fun readFontPath(attrs : AttributeSet){
        fontAssetPath = resolveStringAttribute(context, attrs, intArrayOf(R.attr.fontPath))
        loadTypeface()
    }

    private fun loadTypeface() {
        fontAssetPath?.let {
            calligraphyTypeface = TypefaceUtils.load(resources.assets, it)
        }
    }

    override fun newTab(): Tab {
        val newTab = super.newTab()
        // custom_tab must contain a TextView with id android.R.id.text1, because applyTextColor
        // depends on it.
        newTab.setCustomView(R.layout.custom_tab)
        tabTextColors?.let { applyTextColor(newTab, it) }
        return newTab
    }

    private fun applyTextColor(tab: Tab, colors: ColorStateList?) {
        tab.customView!!.findViewById<TextView>(android.R.id.text1).setTextColor(colors)
    }

    fun resolveStringAttribute(
        context: Context, attrs: AttributeSet?,
        resIds: IntArray?
    ): String? {
        var value: String? = null
        if (resIds == null || attrs == null) {
            return value
        }
        var name: String?
        name = try {
            context.resources.getResourceEntryName(resIds[0])
        } catch (e: Resources.NotFoundException) {
            return value
        }
        val resId = attrs.getAttributeResourceValue(null, name, -1)
        if (resId > 0) {
            value = context.getString(resId)
        } else {
            value = attrs.getAttributeValue(null, name)
        }
        return value
    }

    override fun setTabTextColors(textColor: ColorStateList?) {
        super.setTabTextColors(textColor)
        // Tabs created earlier received colours only once, in newTab, so the new colours are
        // applied to each of them here.
        for(i in 0 until tabCount)
            applyTextColor(getTabAt(i)!!, textColor)
    }
}
