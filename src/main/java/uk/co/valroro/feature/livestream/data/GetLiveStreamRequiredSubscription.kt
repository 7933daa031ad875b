/*
 * Finds the subscription plans that livestreaming requires. It takes the first configuration
 * value, then the paywall, and passes both to GetRequiredSubscription with the configured
 * livestream subscription scope.
 */
package uk.co.valroro.feature.livestream.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.domain.mapBillingErrors

class GetLiveStreamRequiredSubscription @Inject constructor(
    private val configuration: GetConfiguration,
    private val paywall: GetPaywall,
    private val requiredSubscription: GetRequiredSubscription
) {
    fun getSubscriptionPlans(): Single<List<SubscriptionPlan>> {
        // take(1) lets the configuration stream complete after one value, so singleOrError can
        // emit it; an empty stream becomes an error instead.
        return configuration()
            .take(1)
            .singleOrError()
            .flatMap { config ->
                paywall
                    .mapBillingErrors()
                    .map { paywall ->
                        requiredSubscription.getRequiredPlans(paywall, config.livestream.subscriptionScope)
                    }
            }
    }
}
