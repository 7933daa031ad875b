/*
 * Lists groups with fixed endless-list layouts and passes each click on to onClick with the group
 * and its position. selectedGroupKey is pushed into every holder when it is created and again
 * before each bind, so a new key shows once rows are rebound.
 */
package uk.co.valroro.domain.groupselect

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.legacy.pagination.R as PaginationR

class SelectGroupAdapter(
    private val onClick: (group: Group, position: Int) -> Unit
) : BaseEndlessListAdapter2(
    commonLayoutResource = PaginationR.layout.a,
    listLayout = R.layout.d0,
    listItemLayoutResource = R.layout.R,
) {

    var selectedGroupKey: String? = null

    override fun onCreateViewHolder(itemView: View, viewType: Int): BaseEndlessListViewHolder2 =
        SelectGroupViewHolder(itemView, onClick).apply {
            setSelectedKey(selectedGroupKey)
        }

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2, position: Int) {
        (holder as? SelectGroupViewHolder)?.setSelectedKey(selectedGroupKey)
        // The key is set before super binds, so the row is drawn with the current selection.
        super.onBindViewHolder(holder, position)
    }
}
