/*
 * Adds four MaterialButton entries that turn resolved colours into background tint, icon tint,
 * ripple colour and stroke colour. Three of them wrap the colour with
 * ColorStateListFactory.fromColor. The ripple colour instead uses ColorStateList.valueOf, a
 * single-colour list with no per-state variation. None of the entries gives a third argument.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

fun OverrideScope.registerButtonOverrides() {
    // This attribute is given as a raw integer rather than an R reference, while the other three
    // use Material's R.attr.
    entries.add(
        ResourceEntry(MaterialButton::class.java, 2130968672, null) { view, _, color ->
            view.applyButtonBackgroundTint(color)
        }
    )
    entries.add(
        ResourceEntry(MaterialButton::class.java, R.attr.iconTint, null) { view, _, color ->
            view.applyButtonIconTint(color)
        }
    )
    entries.add(
        ResourceEntry(MaterialButton::class.java, R.attr.rippleColor, null) { view, _, color ->
            view.applyButtonRippleColor(color)
        }
    )
    entries.add(
        ResourceEntry(MaterialButton::class.java, R.attr.strokeColor, null) { view, _, color ->
            view.applyButtonStrokeColor(color)
        }
    )
}

private fun MaterialButton.applyButtonBackgroundTint(@ColorInt color: Int) {
    backgroundTintList = ColorStateListFactory.fromColor(color)
}

private fun MaterialButton.applyButtonIconTint(@ColorInt color: Int) {
    iconTint = ColorStateListFactory.fromColor(color)
}

/**
 * The ripple takes the plain valueOf list here, unlike the other setters, which go through the
 * factory.
 */
private fun MaterialButton.applyButtonRippleColor(@ColorInt color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}

private fun MaterialButton.applyButtonStrokeColor(@ColorInt color: Int) {
    strokeColor = ColorStateListFactory.fromColor(color)
}
