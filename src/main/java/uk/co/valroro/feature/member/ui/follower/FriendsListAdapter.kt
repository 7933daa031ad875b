/*
 * Shows a header-topped, endlessly paged list of FriendContext rows, and gives each row a
 * FriendListViewHolder that shares the theme drawables and the click callback.
 */
package uk.co.valroro.feature.member.ui.follower

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.member.MemberResources
import uk.co.valroro.theme.ThemeDrawables

class FriendsListAdapter(
    private val themeDrawables: ThemeDrawables.Family,
    headerRes: Int,
    val onClick: (friend: Friend, position: Int) -> Unit
) :
    BaseEndlessListAdapter2<FriendContext, Void>(
        headerLayouts = arrayListOf(headerRes), emptyLayoutRes = MemberResources.layout.u, itemLayoutRes = MemberResources.layout.l
    ) {
    /**
     * The viewType argument is ignored, so this override builds the same holder for any view type;
     * onClick receives the tapped Friend and its position.
     */
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<FriendContext, Void> {
        return FriendListViewHolder(view, themeDrawables, onClick)
    }
}
