/*
 * Defines the contract for opening the paywall. Callers pass Args describing where the request
 * came from and which plans to offer, and can optionally receive a Result: cancelled, an error
 * message, or success with a purchase token. Factory builds an implementation for a Fragment or a
 * FragmentActivity, and launchWithSuccess narrows the callback to success only.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

interface PaywallNavigation {
    fun launch(args: Args = Args(), onResult: ((Result) -> Unit)? = null)

    data class Args(
        val sourceType: SourceType? = null,
        val sourceId: SourceId? = null,
        val subscriptions: List<SubscriptionPlan> = listOf()
    ) {
        // Sorting by SubscriptionPlan.defaultComparator before toSet means the returned set
        // iterates in that order, and duplicate names collapse to a single entry.
        fun getPlanNames(): Set<String> = subscriptions.sortedWith(
            comparator = SubscriptionPlan.defaultComparator
        ).map { subscriptionPlan -> subscriptionPlan.name }.toSet()
    }

    interface Factory {
        fun createForFragment(fragment: Fragment): PaywallNavigation
        fun createForActivity(fragmentActivity: FragmentActivity): PaywallNavigation
    }

    interface OnPurchaseComplete : (Result) -> Unit

    enum class SourceType(internal val raw: String) {
        ACTIVITY_FEED("activity_feed"),
        POST_DETAIL_VIEW("post_detail_view"),
        FOLDER("folder"),
        EVENT("event"),
        STARTUP("startup");
    }

    enum class SourceId(internal val raw: String) {
        POST("post"),
        FOLDER("folder"),
        GROUP("group"),
        EVENT("event");
    }

    sealed class Result {
        object Cancelled : Result()
        data class Error(val message: String) : Result()

        data class Success(val purchaseToken: String) : Result()
    }
}

fun PaywallNavigation.launchWithSuccess(
    args: PaywallNavigation.Args = PaywallNavigation.Args(),
    onSuccess: () -> Unit
) {
    // Cancelled and Error results are dropped without any callback.
    launch(args) { result ->
        if (result is PaywallNavigation.Result.Success) {
            onSuccess()
        }
    }
}
