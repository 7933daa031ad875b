package uk.co.valroro.kernel.subscription

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * What SubscriptionVM asks its screen to show: the e-mail confirmation dialog, or the paywall for
 * the given plans, with onSubscribed run once a purchase succeeds.
 */
sealed class SubscriptionVMEvents {

    object ConfirmEmailDialog : SubscriptionVMEvents()

    class SubscriptionDialog(
        val paywall: List<SubscriptionPlan>,
        val onSubscribed: () -> Unit
    ) : SubscriptionVMEvents()
}
