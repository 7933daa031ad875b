package uk.co.valroro.fragment

import androidx.fragment.app.Fragment

import uk.co.valroro.ui.Snackbars

/**
 * Returns Snackbars built from Q() when F0() is non-null, otherwise null.
 */
fun Fragment.snackbars() = if (F0() != null) {
    Snackbars(Q())
} else null
