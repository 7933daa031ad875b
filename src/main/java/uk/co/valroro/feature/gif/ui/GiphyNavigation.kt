package uk.co.valroro.feature.gif.ui

import androidx.fragment.app.Fragment

/**
 * The returned navigation is added as an observer of this fragment's lifecycle.
 */
fun Fragment.attachNavigation(): GiphyNavigation {
    val navigation = GiphyNavigation()
    lifecycle.addObserver(navigation)
    return navigation
}
