/*
 * Builds a Navigation whose launcher is registered on this activity's result API and which
 * observes its lifecycle; call it before the activity starts.
 */
@file:JvmName("WelcomeImageActivityKt")

package uk.co.valroro.domain.welcome

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachWelcomeImageNavigation(): WelcomeImageActivity.Navigation {
    return WelcomeImageActivity.Navigation { onNext ->
        registerForActivityResult(WelcomeImageActivity.Contract(), onNext)
    }
        .also(lifecycle::addObserver)
}
