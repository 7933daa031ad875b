/*
 * Builds a Navigation whose launcher is registered on this activity and adds it as a lifecycle
 * observer, so its callback is dropped on destroy.
 */
package uk.co.valroro.feature.policy.ui

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachTermsPolicyNavigation(): TermsPolicyActivity.Navigation {
    return TermsPolicyActivity.Navigation { onNext ->
        registerForActivityResult(TermsPolicyActivity.Contract(), onNext)
    }.also {
        lifecycle.addObserver(it)
    }
}
