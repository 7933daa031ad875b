/*
 * Converts a startup network DTO into the domain Startup, turning absent flags into false, absent
 * counts into 0 and absent maps or lists into empty ones. The last walkthrough step goes through
 * WalkthroughStepMapper. Both owned subscription lists are filtered, so incomplete entries are
 * dropped instead of failing the whole mapping.
 */
package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Startup

class StartupMapper @Inject constructor(private val walkthroughStepMapper: WalkthroughStepMapper) {

    fun toStartup(startup: StartupDto) = Startup(
        onBoardingCompleted = startup.user?.onBoardingCompleted ?: false,
        walkthroughCompleted = startup.walkthroughCompleted ?: false,
        lastWalkthroughStep = startup.lastWalkthroughStep?.walkthroughStep?.let {
            // This yields null when the DTO has no step, and also when the step mapper rejects a
            // step that has no id.
            walkthroughStepMapper.toWalkthroughStep(it)
        },
        unreadPostCounts = startup.unreadPostCounts ?: emptyMap(),
        updatesChannel = startup.updatesChannel,
        friendRequestsCount = startup.friendRequestsCount ?: 0,
        newActivitiesTotalCount = startup.newActivitiesTotalCount ?: 0,
        unreadMessagesCount = startup.unreadMessagesCount ?: 0,
        ownedSubscriptions = mapOwnedSubscriptions(startup.ownedSubscriptions ?: emptyList()),
        ownedWebSubscriptions = mapOwnedWebSubscriptions(startup.ownedWebSubscriptions ?: emptyList()),
    )

    private fun mapOwnedSubscriptions(ownedSubscriptionsDto: List<StartupDto.OwnedSubscription?>) =
        ownedSubscriptionsDto.mapNotNull { ownedSubscriptionDto ->
            with(ownedSubscriptionDto) {
                // An entry is kept only when name, start and expiry are all present. For example,
                // an entry without expiresAt is skipped. The null-safe first check also covers a
                // null list element.
                if (this?.expiresAt != null && this.startedAt != null && this.subscriptionName != null)
                    Startup.OwnedSubscription(this.subscriptionName, this.startedAt, this.expiresAt)
                else null
            }
        }

    private fun mapOwnedWebSubscriptions(ownedWebSubscriptionsDto: List<StartupDto.OwnedWebSubscription?>): List<Startup.OwnedWebSubscription> =
        ownedWebSubscriptionsDto.mapNotNull { ownedWebSubscriptionDto ->
            with(ownedWebSubscriptionDto) {
                // An entry is kept only when its web subscription name is non-null and not blank,
                // and that check is what the `!!` below depends on. cancelledAt and
                // currentPeriodEnd may stay null.
                if (!this?.webSubscription?.name.isNullOrBlank())
                    Startup.OwnedWebSubscription(this?.webSubscription?.name!!, this.cancelledAt, this.currentPeriodEnd)
                else null
            }
        }
}
