package uk.co.valroro.feature.notification.ui

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.notification.domain.NotificationActivity

/**
 * Rows stand for the same activity when their ids match; a changed field (seen, text, ...) rebinds
 * the row.
 */
class NotificationActivityDiffCallback : DiffUtil.ItemCallback<NotificationActivity>() {
    override fun areItemsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity): Boolean =
        oldItem == newItem
}
