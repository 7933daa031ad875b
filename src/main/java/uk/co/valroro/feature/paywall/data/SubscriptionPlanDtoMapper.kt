/*
 * Turns a deserialized plan DTO into a domain SubscriptionPlan, or null when the plan has no
 * usable name; only name, title and the original icon URL are carried over.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class SubscriptionPlanDtoMapper @Inject constructor() {

    fun toSubscriptionPlan(dto: SubscriptionPlanDto): SubscriptionPlan? {
        // A null, empty or whitespace-only name such as "  " makes the whole plan unmappable, so
        // the caller gets null.
        val name = dto.name?.takeIf { it.isNotBlank() } ?: return null

        val productIdsByPackage = buildMap<String, MutableSet<String>> {
            dto.androidSubscriptions.orEmpty().filterNotNull().forEach { subscription ->
                val packageName = subscription.packageName?.takeIf { it.isNotBlank() }
                val productId = subscription.subscriptionId?.takeIf { it.isNotBlank() }
                if (packageName == null || productId == null) return@forEach

                getOrPut(packageName) { mutableSetOf() }.add(productId)
            }
        }

        // Title and icon URL stay nullable and get no blank check.
        return SubscriptionPlan(
            name = name,
            title = dto.title,
            iconUrl = dto.iconUrl?.original
        )
    }
}
