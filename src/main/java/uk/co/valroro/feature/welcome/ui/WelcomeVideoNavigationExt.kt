/*
 * Builds a WelcomeVideoNavigation registered on this activity with WelcomeVideoActivity.Contract,
 * then subscribes it to the activity's lifecycle.
 */
@file:JvmName("WelcomeVideoNavigationKt")

package uk.co.valroro.feature.welcome.ui

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachWelcomeVideoNavigation(): WelcomeVideoNavigation {
    val navigation = WelcomeVideoNavigation { onNext ->
        registerForActivityResult(WelcomeVideoActivity.Contract()) { result -> onNext(result) }
    }
    lifecycle.addObserver(navigation)
    return navigation
}
