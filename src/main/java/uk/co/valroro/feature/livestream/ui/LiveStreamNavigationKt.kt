/*
 * Builds a LiveStreamNavigation from the fragment and its fragment-scoped ViewModel, then
 * registers it to observe the fragment's lifecycle.
 */
package uk.co.valroro.feature.livestream.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

fun Fragment.createLiveStreamNavigation(): LiveStreamNavigation {
    val navigation = LiveStreamNavigation(
        this,
        viewModels<LiveStreamNavigation.ViewModel>().unwrap()
    )
    lifecycle.addObserver(navigation)

    return navigation
}

private fun <T> Lazy<T>.unwrap(): T {
    return this.value
}
