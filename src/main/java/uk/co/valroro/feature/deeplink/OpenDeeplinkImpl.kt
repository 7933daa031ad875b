/*
 * Runs a deep link path through the activity-bound executor, with this activity's deep link and
 * navigation handlers. The nested Hilt module binds it as the activity's OpenDeeplink.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

class OpenDeeplinkImpl @Inject constructor(
    @DeepLinkExecutor.ActivityScoped private val deeplinkExecutor: DeepLinkExecutor,
    private val argumentsFactory: DeepLinkArgumentsFactory,
    private val activity: FragmentActivity,
    private val navigationHandler: NavigationHandler
) : OpenDeeplink {

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    interface Module {
        @Binds
        fun bindOpenDeeplink(impl: OpenDeeplinkImpl): OpenDeeplink
    }

    override fun invoke(link: String) {
        deeplinkExecutor.execute(
            DeepLinkNavigationImpl.create(activity, navigationHandler),
            false,
            argumentsFactory.fromPath(link)
        )
    }
}
