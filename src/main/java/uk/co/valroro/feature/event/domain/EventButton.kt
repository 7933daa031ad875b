package uk.co.valroro.feature.event.domain

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * A link button of an event; requiredSubscriptions lists the plans the user still needs to open it.
 */
data class EventButton(
    val id: String,
    val title: String,
    val url: String,
    val secret: Boolean,
    val requiredSubscriptions: List<SubscriptionPlan>
)
