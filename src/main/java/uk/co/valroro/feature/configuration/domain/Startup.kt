package uk.co.valroro.feature.configuration.domain

import org.joda.time.DateTime

/**
 * The signed-in account's state from GET /api/v1/startup: onboarding progress, unread counters,
 * the updates channel and the subscriptions the account owns.
 */
data class Startup(
    val onBoardingCompleted: Boolean,
    val walkthroughCompleted: Boolean,
    val lastWalkthroughStep: WalkthroughStep?,
    val unreadPostCounts: Map<String, Int>,
    val updatesChannel: String?,
    val friendRequestsCount: Int,
    val newActivitiesTotalCount: Int,
    val unreadMessagesCount: Int,
    val ownedSubscriptions: List<OwnedSubscription>,
    val ownedWebSubscriptions: List<OwnedWebSubscription>,
) {

    fun findOwnedWebSubscriptionByName(name: String): OwnedWebSubscription? =
        ownedWebSubscriptions.firstOrNull { it.name == name }

    data class OwnedSubscription(
        val subscriptionName: String,
        val startedAt: DateTime,
        val expiresAt: DateTime,
    )

    /**
     * A web subscription stays active until its current period ends; one without a period end is
     * active unless it was cancelled.
     */
    data class OwnedWebSubscription(
        val name: String,
        val cancelledAt: DateTime?,
        val currentPeriodEnd: DateTime?,
    ) {
        val isActive: Boolean
            get() = currentPeriodEnd?.isAfterNow ?: (cancelledAt == null)
    }
}
