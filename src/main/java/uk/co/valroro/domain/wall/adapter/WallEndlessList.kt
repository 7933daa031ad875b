/*
 * Adapter for the wall feed: it maps each WallItem subtype to a view type, builds a widget and
 * view holder for it, and diffs list updates by id and card expansion. It also tracks visible
 * positions: the scroll listener reports ranges to updateVisibleRange, which on a change pushes
 * the ids in range into a shared subject. Card and invite holders subscribe to that subject when
 * their views attach to the window.
 */
package uk.co.valroro.domain.wall.adapter

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import io.reactivex.subjects.PublishSubject
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.widgets.empty.EmptyWidget
import uk.co.valroro.widgets.list.BasicEndlessVMWrapList
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.list.DiffUtilComparator
import uk.co.valroro.widgets.list.Wrap
import uk.co.valroro.widgets.wall.WallWidget
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.widgets.wall.filter.HottestLatestWidget
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidget
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidget
import uk.co.valroro.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.widgets.wall.loading.LoadingMorePostWidget
import uk.co.valroro.widgets.wall.members.MembersCardWidget

class WallEndlessList(
    private val analyticsClient: AnalyticsClient,
) : BasicEndlessVMWrapList<Wrap, WallItem>(object : DiffUtilComparator<WallItem>() {
    /**
     * Only cards carry an expanded flag; every other item reads as false, so for them contents
     * match whenever ids match.
     */
    private val WallItem.isExpandedCard get() = this is WallItem.Card && data.isExpanded
    override fun areItemsTheSame(
        oldItemPosition: Int,
        oldItem: WallItem,
        newItemPosition: Int,
        newItem: WallItem,
    ): Boolean = oldItem.data.id == newItem.data.id

    /**
     * The same id with a changed expanded state, such as a card going from collapsed to expanded,
     * counts as changed content, so the row is rebound.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        oldItem: WallItem,
        newItemPosition: Int,
        newItem: WallItem,
    ): Boolean = oldItem.data.id == newItem.data.id &&
        oldItem.isExpandedCard == newItem.isExpandedCard
}) {
    // Shared by every card and invite holder; ids of the newest visible range are emitted once per
    // range change.
    private val visibleIds = PublishSubject.create<String>()
    // Starts at -1 to -1 so the first range reported by the scroll listener, such as 0 to 4,
    // differs and is emitted.
    private var lastVisibleRange: Pair<Int, Int> = -1 to -1

    // The when has no else branch, so a new WallItem subtype needs a view type here;
    // onCreateViewHolder would otherwise send an unknown code to its plain WallWidget fallback.
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is WallItem.Card -> CARD
            is WallItem.EmailDigest -> EMAIL_DIGEST
            is WallItem.Empty -> EMPTY
            is WallItem.Invite -> INVITE
            is WallItem.GroupList -> GROUP_LIST
            is WallItem.LoadingPlaceHolder -> LOADING_MORE_POSTS
            is WallItem.Members -> MEMBERS_CARD
            is WallItem.GroupHeader -> GROUP_HEADER
            is WallItem.HottestLatest -> HOTTEST_LATEST
            is WallItem.RequestMembership -> REQUEST_MEMBERSHIP
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BasicEndlessVMWrapViewHolder =
        when (viewType) {
            GROUP_HEADER -> GroupHeaderWallWidget(parent.context).let {
                BasicEndlessVMWrapViewHolder(
                    WallWrap(it),
                )
            }

            // Cards and invites get their own holder subclasses, and these are the only ones wired
            // to visibility events on attach.
            CARD -> WallWidget(parent.context).let { WallViewHolder(it) }
            EMAIL_DIGEST -> EmailDigestWallWidget(parent.context).let {
                BasicEndlessVMWrapViewHolder(
                    WallWrap(it),
                )
            }

            INVITE -> InviteWallWidget(parent.context).let {
                InviteWallViewHolder(it, analyticsClient)
            }

            // The empty widget fills the parent in both directions, while the hottest/latest bar
            // below takes full width and wraps its height.
            EMPTY -> EmptyWidget(parent.context)
                .apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
                .let {
                    BasicEndlessVMWrapViewHolder(
                        WallWrap(it),
                    )
                }

            GROUP_LIST -> uk.co.valroro.widgets.wall.group.HorizontalGroupListWidget(parent.context)
                .let {
                        BasicEndlessVMWrapViewHolder(
                            WallWrap(it),
                        )
                }

            LOADING_MORE_POSTS -> LoadingMorePostWidget(parent.context)
                .let {
                    BasicEndlessVMWrapViewHolder(
                        WallWrap(it),
                    )
                }

            MEMBERS_CARD -> MembersCardWidget(parent.context)
                .let {
                    BasicEndlessVMWrapViewHolder(
                        WallWrap(it),
                    )
                }

            HOTTEST_LATEST -> HottestLatestWidget(parent.context)
                .apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }
                .let {
                    BasicEndlessVMWrapViewHolder(
                        WallWrap(it),
                    )
                }

            REQUEST_MEMBERSHIP -> GroupRequestMembershipWallWidget(parent.context)
                .let {
                    BasicEndlessVMWrapViewHolder(
                        WallWrap(it),
                    )
                }

            else -> WallWidget(parent.context)
                .let { BasicEndlessVMWrapViewHolder(WallWrap(it)) }
        }

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        // After the base handling, card and invite holders subscribe to visibleIds; re-attaching
        // replaces their previous subscription.
        super.onViewAttachedToWindow(holder)
        (holder as? WallViewHolder)?.attachVisibleEvent(visibleIds)
        (holder as? InviteWallViewHolder)?.attachVisibleEvent(visibleIds)
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only the horizontal group list widget gets an explicit detach call here.
        holder.wrap.view.let {
            if (it is HorizontalGroupListWidget) {
                it.onViewDetached()
            }
        }
    }

    fun itemAt(position: Int): WallItem? {
        // Returns null for any position outside 0 until items.size, for example -1 or items.size
        // itself.
        return if (position in 0 until items.size) items[position] else null
    }

    // Clamps the range to real positions: with 4 items, first -2 and last 6 give validRange 0..3,
    // so ids of positions 0 to 3 are emitted in order. With no items, lastSafe is -1 and nothing
    // is emitted. Positions with no item or a null id are skipped.
    fun emitVisibleIds(first: Int, last: Int) {
        val totalCount = itemCount
        val firstSafe = first.coerceAtLeast(0)
        val lastSafe = last.coerceAtMost(totalCount - 1)
        val validRange = firstSafe..lastSafe

        val idsInRange = (first..last)
            .filter { it in validRange }
            .mapNotNull { index ->
                itemAt(index)?.id
            }

        idsInRange.forEach(visibleIds::onNext)
    }

    fun updateVisibleRange(first: Int, last: Int) {
        // A repeated report of the same first and last, for example 3 to 7 twice, emits only once.
        if (lastVisibleRange.first != first || lastVisibleRange.second != last) {
            emitVisibleIds(first, last)
            lastVisibleRange = first to last
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; each must
         * stay distinct.
         */
        private const val CARD = 1
        private const val LOADING_MORE_POSTS = 2
        private const val GROUP_LIST = 3
        private const val EMPTY = 4
        private const val INVITE = 5
        private const val EMAIL_DIGEST = 6
        private const val MEMBERS_CARD = 7
        private const val GROUP_HEADER = 8
        private const val HOTTEST_LATEST = 9
        private const val REQUEST_MEMBERSHIP = 10
    }
}
