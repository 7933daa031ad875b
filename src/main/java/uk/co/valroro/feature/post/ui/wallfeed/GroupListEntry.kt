/*
 * Entries for a group list, a footer or a wrapped group, with the DiffUtil callback comparing
 * them.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.group.domain.Group

sealed class GroupListEntry(override val id: String) : WithEntityId {
    /**
     * All footers share this constant id, so any two footers count as the same unchanged item.
     */
    class GroupFooter : GroupListEntry(id = "GROUP_FOOTER")
    class GroupItem(val group: Group) : GroupListEntry(id = group.id)

    companion object : DiffUtil.ItemCallback<GroupListEntry>() {
        override fun areContentsTheSame(oldItem: GroupListEntry, newItem: GroupListEntry) =
            when {
                oldItem is GroupFooter && newItem is GroupFooter -> true
                oldItem is GroupItem && newItem is GroupItem -> oldItem.group == newItem.group
                else -> false
            }

        /**
         * Identity uses only the group id while contents use Group equality, so an edited group is
         * rebound in place; a footer never matches a group.
         */
        override fun areItemsTheSame(oldItem: GroupListEntry, newItem: GroupListEntry) =
            when {
                oldItem is GroupFooter && newItem is GroupFooter -> true
                oldItem is GroupItem && newItem is GroupItem -> oldItem.group.id == newItem.group.id
                else -> false
            }
    }
}
