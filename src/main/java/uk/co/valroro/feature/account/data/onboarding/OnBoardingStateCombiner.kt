/*
 * Merges startup and configuration into an OnBoardingState for the zip in
 * NetworkGetOnBoardingState, and logs the result at debug level.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal class OnBoardingStateCombiner :
    BiFunction<Startup, Configuration, OnBoardingState> {

    override fun apply(startup: Startup, configuration: Configuration): OnBoardingState {
        val isAccountOnBoardingComplete = startup.onBoardingCompleted

        val walkthroughEnabled = configuration.walkthrough.enabled

        // A disabled walkthrough counts as complete: for example, enabled=false with startup
        // walkthroughCompleted=false still gives walkthroughOnBoardingCompleted=true. Account
        // onboarding is copied from startup unchanged.
        val isWalkthroughComplete = if (walkthroughEnabled) {
            startup.walkthroughCompleted
        } else {
            true
        }

        val onBoardingState = OnBoardingState(
            accountOnBoardingCompleted = isAccountOnBoardingComplete,
            walkthroughOnBoardingCompleted = isWalkthroughComplete,
            walkthroughEnabled = walkthroughEnabled
        )

        Timber.d("onBoardingState=$onBoardingState")

        return onBoardingState
    }
}
