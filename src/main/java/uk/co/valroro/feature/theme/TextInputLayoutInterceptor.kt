/*
 * Registers two TextInputLayout overrides, both with a null third argument. The hint colour and
 * the box stroke colours are all derived from one resolved colour by passing it through withAlpha
 * with different factors.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.lib.color.withAlpha

fun OverrideScope.addTextInputLayoutOverrides() {
    entries.add(ResourceEntry(
        TextInputLayout::class.java,
        android.R.attr.textColorHint,
        null)
    { view, _, value -> view.applyHintTextColor(value) })

    entries.add(ResourceEntry(TextInputLayout::class.java, com.google.android.material.R.attr.boxStrokeColor, null) { view, _, value ->
        view.applyBoxStrokeColorStateList(value)
    })
}

/**
 * ColorStateList.valueOf gives a single-colour list, so the hint has the same 0.5 alpha in every
 * state.
 */
private fun TextInputLayout.applyHintTextColor(value: Int) {
    defaultHintTextColor = ColorStateList.valueOf(value.withAlpha(0.5f))
}

/**
 * ColorStateList takes the first row whose states match, so a view that is both hovered and
 * focused gets the hovered 0.4 colour. An enabled box that is neither hovered nor focused matches
 * no row and falls back to the list's first colour, the 0.6 one.
 */
private fun TextInputLayout.applyBoxStrokeColorStateList(textColor: Int) {
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_hovered, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
    )
    val colors = intArrayOf(
        textColor.withAlpha(0.6f),
        textColor.withAlpha(0.4f),
        textColor.withAlpha(0.2f)
    )
    setBoxStrokeColorStateList(ColorStateList(states, colors))
}
