package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal class WalkthroughContextCombiner :
    BiFunction<Startup, Configuration, WalkthroughContext> {

    override fun apply(startup: Startup, configuration: Configuration): WalkthroughContext {
        return WalkthroughContext(
            configuration = configuration.walkthrough,
            isWalkthroughComplete = startup.readWalkthroughCompleted(),
            lastCompletedStep = startup.run {
                // A finished walkthrough has no step to resume from, so lastCompletedStep is null
                // whenever isWalkthroughComplete is true.
                if (readWalkthroughCompleted()) {
                    null
                } else {
                    readLastWalkthroughStep()
                }
            }
        )
    }
}
