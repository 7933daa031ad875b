/*
 * Pairs an icon address with its link target; the companion DiffUtil callback matches items by
 * icon and compares contents by full equality.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import androidx.recyclerview.widget.DiffUtil

data class WidgetSocialIcon(val icon: String, val url: String) {

    companion object : DiffUtil.ItemCallback<WidgetSocialIcon>() {

        override fun areItemsTheSame(oldItem: WidgetSocialIcon, newItem: WidgetSocialIcon) =
                oldItem.icon == newItem.icon

        override fun areContentsTheSame(oldItem: WidgetSocialIcon, newItem: WidgetSocialIcon) =
                oldItem == newItem
    }

}
