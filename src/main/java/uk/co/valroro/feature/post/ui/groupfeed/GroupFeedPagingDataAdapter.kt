/*
 * Feeds a group's wall items into a paging list, mapping each WallItem subtype to a view type and
 * building a matching holder. The caller's configuration lambdas run on each widget right after it
 * is created and before it is wrapped, so setup happens once per holder rather than on every bind.
 * Item changes are diffed with WallItem.DiffUtilCallback.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

class GroupFeedPagingDataAdapter(
    private val configureWallWidget: (WallWidget) -> Unit,
    private val configureMembersCardWidget: (MembersCardWidget) -> Unit,
    private val configureGroupRequestMembershipWallWidget: (GroupRequestMembershipWallWidget) -> Unit,
) : LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(
    diffCallback = WallItem.DiffUtilCallback
) {

    /**
     * The pool belongs to this adapter instance, so a second adapter keeps its own pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Only 1, 2 and 3 are ever returned here. A null item or any other subtype reaches the else
     * branch and throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is WallItem.Card -> VIEW_TYPE_CARD
            is WallItem.Members -> VIEW_TYPE_MEMBERS
            is WallItem.RequestMembership -> VIEW_TYPE_REQUEST_MEMBERSHIP
            else -> throw UnsupportedOperationException("Unknown item type $item")
        }

    /**
     * The context comes from the parent, so each widget inherits the parent's theme.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicEndlessVMWrapViewHolder {
        val context = parent.context
        return when (viewType) {
            VIEW_TYPE_CARD -> {
                val wallWidget = WallWidget(context)
                configureWallWidget(wallWidget)
                // all post cards share one image view pool
                wallWidget.imageViewPool = recycledViewPool
                // Post cards get a WallViewHolder directly, while the other types are wrapped in
                // WallWrap inside a BasicEndlessVMWrapViewHolder.
                WallViewHolder(wallWidget)
            }
            VIEW_TYPE_MEMBERS -> {
                MembersCardWidget(context).let {
                    configureMembersCardWidget(it)
                    BasicEndlessVMWrapViewHolder(WallWrap(it))
                }
            }
            VIEW_TYPE_REQUEST_MEMBERSHIP -> {
                GroupRequestMembershipWallWidget(context).let {
                    configureGroupRequestMembershipWallWidget(it)
                    BasicEndlessVMWrapViewHolder(WallWrap(it))
                }
            }
            else -> {
                val wallWidget = WallWidget(context)
                BasicEndlessVMWrapViewHolder(WallWrap(wallWidget))
            }
        }
    }

    /**
     * These values must stay distinct, because getItemViewType and createItemViewHolder match on
     * them.
     */
    companion object {
        /** Post card */
        const val VIEW_TYPE_CARD = 1
        /** Group members */
        const val VIEW_TYPE_MEMBERS = 2
        /** Group request membership */
        const val VIEW_TYPE_REQUEST_MEMBERSHIP = 3
    }
}
