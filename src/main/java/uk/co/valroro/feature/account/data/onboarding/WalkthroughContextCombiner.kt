/*
 * Merges startup and configuration into a WalkthroughContext for the zip in
 * NetworkGetWalkthroughContext. The walkthrough definition comes from configuration, while
 * completion and the resume step come from startup.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.functions.BiFunction
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup

internal class WalkthroughContextCombiner :
    BiFunction<Startup, Configuration, WalkthroughContext> {

    override fun apply(startup: Startup, configuration: Configuration): WalkthroughContext {
        return WalkthroughContext(
            walkthrough = configuration.walkthrough,
            walkthroughCompleted = startup.walkthroughCompleted,
            lastStep = startup.run {
                // A finished walkthrough has no step to resume from, so lastStep is null
                // whenever walkthroughCompleted is true.
                if (walkthroughCompleted) {
                    null
                } else {
                    // For an unfinished walkthrough, startup's stored step is passed through
                    // unchanged; inside run, both names refer to startup's properties.
                    lastWalkthroughStep
                }
            }
        )
    }
}
