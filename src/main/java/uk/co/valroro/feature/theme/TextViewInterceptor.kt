/*
 * Registers three TextView overrides with a null third argument. Each lambda forwards the resolved
 * colour to the TextView setter for compound drawable tint, text colour or link colour.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun OverrideScope.addTextViewOverrides() {
    // Attribute id whose colour tints the compound drawables
    entries.add(ResourceEntry(TextView::class.java, 2130969058, null) { view, _, value -> view.applyCompoundDrawableTint(value) })

    // Text
    entries.add(ResourceEntry(TextView::class.java, android.R.attr.textColor, null) { textView, _, value -> textView.applyTextColor(value) })
    entries.add(ResourceEntry(TextView::class.java, android.R.attr.textColorLink, null) { textView, _, value -> textView.applyLinkTextColor(value) })
}

private fun TextView.applyTextColor(value: Int) {
    setTextColor(value)
}

private fun TextView.applyLinkTextColor(value: Int) {
    setLinkTextColor(value)
}

/**
 * TextViewCompat applies the tint on API levels without native compound drawable tinting. The
 * single-colour list gives the same tint in every state.
 */
private fun TextView.applyCompoundDrawableTint(value: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(value))
}
