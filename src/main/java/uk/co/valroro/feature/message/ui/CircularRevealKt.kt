/*
 * Builds a CircularReveal that is registered as an observer of this fragment's lifecycle.
 */
package uk.co.valroro.feature.message.ui

import androidx.fragment.app.Fragment

fun Fragment.attachCircularReveal(): CircularReveal =
    CircularReveal().also {
        lifecycle.addObserver(it)
    }
