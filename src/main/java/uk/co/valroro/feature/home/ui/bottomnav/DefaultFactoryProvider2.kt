/*
 * Supplies MainActivity's default view-model provider factory on demand rather than at
 * construction.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import uk.co.valroro.feature.home.ui.MainActivity

class DefaultFactoryProvider2(private val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
