/*
 * DiffUtil's item and content checks are passed to the old element's key, so elements with
 * matching keys count as unchanged even if their other fields differ.
 */
package uk.co.valroro.lib.pageelement

import androidx.recyclerview.widget.DiffUtil

object PageElementDiffCallback : DiffUtil.ItemCallback<PageElement>() {
    override fun areItemsTheSame(oldItem: PageElement, newItem: PageElement) = oldItem.key.areItemsTheSame(newItem.key)

    override fun areContentsTheSame(oldItem: PageElement, newItem: PageElement) = oldItem.key.areContentsTheSame(newItem.key)
}
