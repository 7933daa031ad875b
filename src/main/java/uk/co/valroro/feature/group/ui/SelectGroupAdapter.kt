/*
 * Shows groups through the shared endless-list adapter base, with its own empty, error and item
 * layouts. Its SelectGroupViewHolder rows are each told which group id is currently selected.
 */
package uk.co.valroro.feature.group.ui

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R

/**
 * Adapter for the list of selectable groups.
 */
class SelectGroupAdapter(
    val onClick: (Group, Int) -> Unit
) : BaseEndlessListAdapter2<Group, Void>(
    emptyLayoutRes = uk.co.valroro.adapter.R.layout.select_group_empty,
    errorLayoutRes = R.layout.select_group_error,
    itemLayoutRes = R.layout.select_group_item
) {
    /**
     * Set by the activity right after construction. It is passed to holders when they are created
     * and again on every bind.
     */
    var selectedGroupId: String? = null

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<Group, Void> {
        return SelectGroupViewHolder(view, onClick).apply {
            selectedId = selectedGroupId
        }
    }

    /**
     * Setting the id again before super binds means a recycled holder shows the current selection,
     * not the one it had when created.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<Group, Void>, position: Int) {
        (holder as? SelectGroupViewHolder)?.selectedId = selectedGroupId
        super.onBindViewHolder(holder, position)
    }
}
