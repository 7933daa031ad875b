/*
 * Registers color overrides for switches, checkboxes and radio buttons on an OverrideScope, each
 * turning a resolved color value into a state-dependent tint. registerOverrides is the only entry
 * point, and it adds AppCompat switch, platform Switch and CompoundButton entries in that order.
 * Every callback builds its tint through createTintStateList, which shares the checkedStates
 * table, so the five state sets there and the five colors in that function must stay aligned index
 * by index.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.widget.CompoundButton
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.CompoundButtonCompat
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R as DesignResources

@Suppress("DEPRECATION")
internal object OverrideCheckableViews {
    fun registerOverrides(scope: OverrideScope) {
        scope.registerAppCompatOverrides()
        scope.registerLegacySwitchOverrides()
        scope.registerCompoundButtonOverrides()
    }

    /**
     * ColorStateList returns the color of the first state set that matches the view, so the empty
     * set, which matches every state, must stay last; a minus sign marks a state that must be
     * absent.
     */
    private val checkedStates = arrayOf(
        // Checked & enabled
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
        // Checked & disabled
        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
        // Unchecked & enabled
        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
        // Unchecked & disabled
        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
        // Default
        intArrayOf(),
    )

    /**
     * Colorize switches to the app's design.
     * Used when using newer AppCompat* classes.
     */
    private fun OverrideScope.registerAppCompatOverrides(): OverrideScope {
        // Raw ids of attributes compiled into the app's resources
        overrideMatchingAttrColor<SwitchCompat>(
            targetResourceId = 2130969983,
            styleAttrId = 2130969865,
        ) { view, colorSchemeValue ->
            view.applyAppCompatThumbTint(colorSchemeValue)
        }

        // Both AppCompat entries use the same styleAttrId and differ only in the target attribute
        // and in which tint property the callback sets.
        return overrideMatchingAttrColor<SwitchCompat>(
            targetResourceId = 2130970044,
            styleAttrId = 2130969865,
        ) { view, colorSchemeValue ->
            view.applyAppCompatTrackTint(colorSchemeValue)
        }
    }

    private fun SwitchCompat.applyAppCompatThumbTint(@ColorInt colorRes: Int) {
        thumbTintList = context.createTintStateList(colorRes)
    }

    private fun SwitchCompat.applyAppCompatTrackTint(@ColorInt colorRes: Int) {
        trackTintList = context.createTintStateList(colorRes)
    }

    /**
     * Colorize switches to the app's design.
     * This case happens when we're using some XML-defined view from the Android UI standard library.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun OverrideScope.registerLegacySwitchOverrides() {
        // Raw ids of attributes compiled into the app's resources
        overrideMatchingAttrColor<Switch>(
            targetResourceId = 2130970044,
            styleAttrId = 2130969865,
        ) { view, colorSchemeValue ->
            view.applyLegacyTrackTint(colorSchemeValue)
        }

        // These are the same two raw attribute ids as the AppCompat entries, registered for the
        // platform Switch class instead.
        overrideMatchingAttrColor<Switch>(
            targetResourceId = 2130969983,
            styleAttrId = 2130969865,
        ) { view, colorSchemeValue ->
            view.applyLegacyThumbTint(colorSchemeValue)
        }
    }

    private fun Switch.applyLegacyTrackTint(@ColorInt colorRes: Int) {
        trackTintList = context.createTintStateList(colorRes)
    }

    private fun Switch.applyLegacyThumbTint(@ColorInt colorRes: Int) {
        thumbTintList = context.createTintStateList(colorRes)
    }

    /**
     * Colorize any Checkboxes & radios used in legacy layouts.
     */
    private fun OverrideScope.registerCompoundButtonOverrides() {
        // No styleAttrId is passed, so the entry is registered with null for it.
        overrideMatchingAttrColor<CompoundButton>(
            targetResourceId = DesignResources.attr.compoundButtonTint,
        ) { view, colorSchemeValue ->
            view.applyCompoundButtonTint(colorSchemeValue)
        }
    }

    private fun CompoundButton.applyCompoundButtonTint(@ColorInt colorRes: Int) {
        CompoundButtonCompat.setButtonTintList(
            this,
            context.createTintStateList(colorRes),
        )
    }

    /**
     * Resolves a color family from the value with ColorFamily.findFamily, falling back to
     * ColorFamily.Post when that returns null. For example, a checked, enabled view gets tintColor
     * and a checked, disabled one gets tintColor passed through withAlpha(0.3f). Unchecked views
     * get detailColor, or its withAlpha(0.3f) form when disabled.
     */
    private fun Context.createTintStateList(@ColorInt colorRes: Int): ColorStateList {
        val colorScheme = ColorFamily.findFamily(this, colorRes) ?: ColorFamily.Post(this)

        return ColorStateList(
            checkedStates,
            intArrayOf(
                colorScheme.tintColor,
                colorScheme.tintColor.withAlpha(0.3f),
                colorScheme.detailColor,
                colorScheme.detailColor.withAlpha(0.3f),
                colorScheme.detailColor, // Default
            ),
        )
    }
}
