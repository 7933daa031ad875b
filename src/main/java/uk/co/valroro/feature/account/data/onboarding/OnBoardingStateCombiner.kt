package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal class OnBoardingStateCombiner :
    BiFunction<Startup, Configuration, OnBoardingState> {

    /**
     * Pure mapping from one startup and one configuration snapshot, with the result logged.
     */
    override fun apply(startup: Startup, configuration: Configuration): OnBoardingState {
        val isAccountOnBoardingComplete = startup.isAccountOnBoardingCompleted()

        val walkthroughEnabled = configuration.walkthrough.isEnabled()

        // When the walkthrough is disabled it counts as complete, so a stored walkthrough flag
        // cannot hold back onboarding.
        val isWalkthroughComplete = if (walkthroughEnabled) {
            startup.readWalkthroughCompleted()
        } else {
            true
        }

        val onBoardingState = OnBoardingState(
            isAccountOnBoardingComplete = isAccountOnBoardingComplete,
            isWalkthroughComplete = isWalkthroughComplete,
            walkthroughEnabled = walkthroughEnabled
        )

        Timber.d("onBoardingState=$onBoardingState")

        return onBoardingState
    }
}
