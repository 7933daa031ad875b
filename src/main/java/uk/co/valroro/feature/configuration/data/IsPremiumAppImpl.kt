/*
 * Decides whether the app runs as premium by taking the first emitted remote configuration and
 * combining it with the bundled one.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp

internal class IsPremiumAppImpl @Inject constructor(
    private val getBundledConfiguration: GetBundledConfiguration,
    private val getConfiguration: GetConfiguration,
) : IsPremiumApp {
    override fun invoke(): Single<Boolean> {
        return getConfiguration()
            .firstOrError()
            .flatMap { cfg ->
                getBundledConfiguration()
                    .map { bp ->
                        val forcedPremium = cfg.forcedTrialEnabled && cfg.subscriptionsEnabled
                        // Remote forcing needs both flags to be set. Otherwise the bundle decides:
                        // freeApplication false with forcePremium true gives true, while
                        // freeApplication true gives false whatever forcePremium is.
                        forcedPremium || (!bp.freeApplication && bp.forcePremium)
                    }
            }
    }
}
