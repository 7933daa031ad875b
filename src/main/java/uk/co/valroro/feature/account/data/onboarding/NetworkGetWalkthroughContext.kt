/*
 * Builds a WalkthroughContext from the first startup value and the first configuration value,
 * which WalkthroughContextCombiner merges. A nested Hilt module binds this class as
 * GetWalkthroughContext.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup

class NetworkGetWalkthroughContext @Inject constructor(
    private val configuration: GetConfiguration,
    private val observeStartup: ObserveStartup
) : GetWalkthroughContext {

    override fun invoke(): Single<WalkthroughContext> {
        // Each source becomes a one-value Single that fails if the source completes without
        // emitting, so zip runs the combiner exactly once.
        val startup = observeStartup.invoke().take(1).firstOrError()
        val uiConfiguration = configuration().take(1).firstOrError()
        return Single.zip(startup, uiConfiguration, WalkthroughContextCombiner())
    }

    /**
     * Installed in SingletonComponent, so any injection of GetWalkthroughContext receives this
     * class.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindGetWalkthroughContext(
            implementation: NetworkGetWalkthroughContext
        ): GetWalkthroughContext
    }
}
