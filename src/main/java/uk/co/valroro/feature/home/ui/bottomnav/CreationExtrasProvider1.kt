/*
 * Returns MainActivity's default view-model creation extras each time it is invoked, typed as Any.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import uk.co.valroro.feature.home.ui.MainActivity

class CreationExtrasProvider1(private val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelCreationExtras
    }
}
