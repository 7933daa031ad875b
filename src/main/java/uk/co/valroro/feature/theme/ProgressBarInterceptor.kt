/*
 * Registers ProgressBar tint overrides on an OverrideScope, each mapping a resolved color value
 * onto one tint property.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorInt

internal fun OverrideScope.registerProgressBarOverrides() {
    // indeterminateTint is registered twice, once with progressBarStyle as styleAttrId and once
    // with none, and both entries apply the same tint.
    overrideMatchingAttrColor<ProgressBar>(
        targetResourceId = android.R.attr.indeterminateTint,
        styleAttrId = android.R.attr.progressBarStyle,
    ) { progressBar, resValue ->
        progressBar.applyIndeterminateTint(resValue)
    }

    overrideMatchingAttrColor<ProgressBar>(
        targetResourceId = android.R.attr.indeterminateTint,
    ) { progressBar, resValue ->
        progressBar.applyIndeterminateTint(resValue)
    }

    // The background and progress tints are registered without a styleAttrId.
    overrideMatchingAttrColor<ProgressBar>(
        targetResourceId = android.R.attr.progressBackgroundTint,
    ) { progressBar, resValue ->
        progressBar.applyProgressBackgroundTint(resValue)
    }

    overrideMatchingAttrColor<ProgressBar>(targetResourceId = android.R.attr.progressTint) {
            progressBar, resValue ->
        progressBar.applyProgressTint(resValue)
    }
}

/**
 * ColorStateList.valueOf builds a list with the single given color for every state, unlike the
 * checked and enabled table used for switches.
 */
private fun ProgressBar.applyIndeterminateTint(@ColorInt colorRes: Int) {
    indeterminateTintList = ColorStateList.valueOf(colorRes)
}

private fun ProgressBar.applyProgressBackgroundTint(@ColorInt colorRes: Int) {
    progressBackgroundTintList = ColorStateList.valueOf(colorRes)
}

private fun ProgressBar.applyProgressTint(@ColorInt colorRes: Int) {
    progressTintList = ColorStateList.valueOf(colorRes)
}
