/*
 * Turns each WallItem subtype into a numeric view type and builds the matching widget and view
 * holder for it. Each new widget first runs the caller's configure lambda for its type.
 * getItemViewType and createItemViewHolder must agree on the four constants, since each constant
 * links one item subtype to one widget. Card widgets all receive one shared RecycledViewPool, and
 * invite holders receive the analytics client.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.view.ViewGroup
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

/**
 * Each configure lambda runs once per created widget, before the widget is wrapped in its holder,
 * and is never run again on rebind.
 */
class WallPagingDataAdapter(
    private val analyticsClient: AnalyticsClient,
    private val configureWallWidget: WallWidget.() -> Unit,
    private val configureMembersCardWidget: MembersCardWidget.() -> Unit,
    private val configureInviteWallWidget: InviteWallWidget.() -> Unit,
    private val configureEmailDigestWallWidget: EmailDigestWallWidget.() -> Unit
) :
    LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(
        WallItem.DiffUtilCallback
    ),
    LifecycleEventObserver {

    /**
     * A single pool instance is handed to every WallWidget this adapter creates, so all cards
     * share it.
     */
    private val imageViewPool = RecyclerView.RecycledViewPool()

    /**
     * These values are the contract between getItemViewType and createItemViewHolder. Adding a
     * WallItem subtype needs a new constant and a branch in both methods, or either one throws.
     */
    private companion object {
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_MEMBERS = 1
        const val VIEW_TYPE_INVITE = 2
        const val VIEW_TYPE_EMAIL_DIGEST = 3
    }

    /**
     * A null item, such as a paging placeholder, matches none of the branches and throws, just
     * like an unknown subtype.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item: WallItem? = getItem(position)) {
            is WallItem.Card -> VIEW_TYPE_CARD
            is WallItem.Members -> VIEW_TYPE_MEMBERS
            is WallItem.Invite -> VIEW_TYPE_INVITE
            is WallItem.EmailDigest -> VIEW_TYPE_EMAIL_DIGEST
            else -> throw UnsupportedOperationException("Unknown item type $item")
        }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicEndlessVMWrapViewHolder =
        when (viewType) {
            // Only cards get the custom WallViewHolder, which exposes the widget itself so the
            // visibility tracker can read its post.
            VIEW_TYPE_CARD -> WallWidget(parent.context)
                .apply(configureWallWidget)
                .also { it.imageViewPool = imageViewPool }
                .let(::WallViewHolder)
            VIEW_TYPE_MEMBERS -> MembersCardWidget(parent.context)
                .apply(configureMembersCardWidget)
                .let(::WallWrap)
                .let(::BasicEndlessVMWrapViewHolder)
            // The invite holder is the only holder built with the analytics client.
            VIEW_TYPE_INVITE -> InviteWallWidget(parent.context)
                .apply(configureInviteWallWidget)
                .let { InviteWallViewHolder(it, analyticsClient) }
            VIEW_TYPE_EMAIL_DIGEST -> EmailDigestWallWidget(parent.context)
                .apply(configureEmailDigestWallWidget)
                .let(::WallWrap)
                .let(::BasicEndlessVMWrapViewHolder)
            else -> throw UnsupportedOperationException("Unknown item type $viewType")
        }
}
