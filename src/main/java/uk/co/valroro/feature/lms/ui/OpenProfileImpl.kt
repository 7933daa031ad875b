/*
 * Implements OpenProfile by passing the user id straight to NavigationHandler.navigateToProfile.
 * The nested Hilt module binds it as the OpenProfile implementation.
 */
package uk.co.valroro.feature.lms.ui

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.NavigationHandler

class OpenProfileImpl @Inject constructor(private val navigationHandler: NavigationHandler) :
    OpenProfile {

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindOpenProfile(impl: OpenProfileImpl): OpenProfile
    }

    override fun openProfile(userId: String) {
        navigationHandler.openUserProfile(userId)
    }
}
