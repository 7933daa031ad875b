/*
 * Registers five override entries that pair TabLayout with one colour attribute each, all passing
 * tabLayoutStyle as the third argument. Each lambda ignores its second argument and hands the
 * resolved Int to a private helper. Four helpers assign the matching TabLayout colour property
 * directly.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import com.google.android.material.R
import uk.co.valroro.lib.design.tabs.TabLayout
import uk.co.valroro.lib.design.R as DesignR

fun OverrideScope.addTabLayoutOverrides() {
    entries.add(ResourceEntry(TabLayout::class.java, DesignR.attr.tabDefaultDividerTint, DesignR.attr.tabLayoutStyle) { view, _, value -> view.applyTabDefaultDividerTint(value) })
    entries.add(ResourceEntry(TabLayout::class.java, R.attr.tabTextColor, DesignR.attr.tabLayoutStyle) { view, _, value -> view.applyTabTextColor(value) })
    entries.add(ResourceEntry(
        TabLayout::class.java,
        R.attr.tabSelectedTextColor,
        DesignR.attr.tabLayoutStyle)
    { view, _, value -> view.applyTabSelectedTextColor(value) })
    entries.add(ResourceEntry(
        TabLayout::class.java,
        R.attr.tabIndicatorColor,
        DesignR.attr.tabLayoutStyle)
    { view, _, value -> view.applyTabIndicatorColor(value) })
    entries.add(ResourceEntry(
        TabLayout::class.java,
        android.R.attr.background,
        DesignR.attr.tabLayoutStyle
    ) { view, _, value -> view.applyColorBackground(value) })
}

private fun TabLayout.applyTabTextColor(value: Int) {
    tabTextColor = value
}

private fun TabLayout.applyTabSelectedTextColor(value: Int) {
    tabSelectedTextColor = value
}

private fun TabLayout.applyTabIndicatorColor(value: Int) {
    tabIndicatorColor = value
}

private fun TabLayout.applyTabDefaultDividerTint(value: Int) {
    tabDefaultDividerTint = value
}

/**
 * Replaces whatever background drawable the style set with a flat ColorDrawable of the given
 * colour.
 */
private fun TabLayout.applyColorBackground(value: Int) {
    this.background = ColorDrawable(value)
}
