package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they show the same plan; a change of check state is a content
 * change.
 */
class PlanListItemDiffCallback : DiffUtil.ItemCallback<PlanListItem>() {

    override fun areItemsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean =
        oldItem.plan == newItem.plan

    override fun areContentsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean =
        oldItem.isChecked == newItem.isChecked && oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
}
