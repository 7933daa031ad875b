/*
 * Builds the current OnBoardingState from the first startup value and the first configuration
 * value, which OnBoardingStateCombiner merges.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

class NetworkGetOnBoardingState @Inject constructor(
    private val configuration: GetConfiguration,
    private val observeStartup: ObserveStartup
) : GetOnBoardingState {

    override fun invoke(): Single<OnBoardingState> {
        // take(1).firstOrError() turns each stream into a Single that ends after one value and
        // fails if the stream completes empty; zip then emits once both have arrived and fails if
        // either fails.
        val startup = observeStartup().take(1).firstOrError()
        val uiConfiguration = configuration().take(1).firstOrError()
        return Single.zip(startup, uiConfiguration, OnBoardingStateCombiner())
    }
}
