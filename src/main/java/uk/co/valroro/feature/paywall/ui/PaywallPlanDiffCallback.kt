package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Plan cards are the same item when they show the same store offer of the same plan.
 */
internal object PaywallPlanDiffCallback {

    val callback: DiffUtil.ItemCallback<PlanCardItem> = object : DiffUtil.ItemCallback<PlanCardItem>() {
        override fun areItemsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean =
            oldItem.plan.name == newItem.plan.name &&
                oldItem.plan.subscriptionId == newItem.plan.subscriptionId &&
                oldItem.plan.offerToken == newItem.plan.offerToken

        override fun areContentsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean =
            oldItem == newItem
    }
}
