/*
 * Extension helpers for view visibility, enabled state, dimming, inflation and tinting. The dimmed
 * state is fixed at 0.4 alpha and the normal state at full opacity.
 */
package uk.co.valroro.view

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.VectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes

fun View.setDimmed(isDimmed: Boolean) {
    alpha = if (isDimmed) 0.4f else 1.0f
}

/**
 * Enables the view when condition holds, and dims it while disabled.
 */
fun View.isEnabledOnCondition(condition: Boolean) {
    isEnabled = condition
    setDimmed(!condition)
}

/**
 * GONE removes the view from layout, unlike setInvisible, which keeps its space; both default to
 * hiding the view.
 */
fun View.setGone(isGone: Boolean = true) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * Inflates with this group as parent so its layout params apply, but does not attach the view; the
 * caller adds it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    layoutInflaterOf().inflate(layoutRes, this, false)

fun View.setInvisible(isInvisible: Boolean = true) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.layoutInflaterOf() = LayoutInflater.from(context)

fun ImageView.setTint(color: Int) {
    // For vector drawables, SRC_IN replaces the colours while keeping the shape's alpha; other
    // drawables use the single-argument overload's default SRC_ATOP mode.
    if (drawable is VectorDrawable) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
        setColorFilter(color)
    }
}

fun View.setBackgroundTint(@ColorInt color: Int) {
    // Both the active and the non-active state map to the same colour, so the tint never changes
    // with state.
    val csl = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_active),
            intArrayOf(android.R.attr.state_active)
        ),
        intArrayOf(
            color,
            color
        )
    )
    backgroundTintList = csl
}

/**
 * false gives INVISIBLE rather than GONE, so the view keeps its space in layout.
 */
fun View.setVisible(isVisible: Boolean = true) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}
