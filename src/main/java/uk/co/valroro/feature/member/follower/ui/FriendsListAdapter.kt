/*
 * Endless-list adapter for friend rows: the base class gets the extend indicator and both layout
 * ids, and each row holder shares this adapter's theme drawables and click callback.
 */
package uk.co.valroro.feature.member.follower.ui

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.member.R
import uk.co.valroro.theme.ThemeDrawables

class FriendsListAdapter(
    private val themeDrawables: ThemeDrawables.Family,
    extendIndicator: Int,
    private val onClick: (Friend, Int) -> Unit
) : BaseEndlessListAdapter2<FriendContext, Void>(
    extendIndicator = extendIndicator,
    customLayoutId = R.layout.f,
    fieldsLayoutId = R.layout.e
) {

    /**
     * viewType is ignored, so every custom row is a FriendListViewHolder.
     */
    override fun onCreateCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<FriendContext, Void> {
        return FriendListViewHolder(view, themeDrawables, onClick)
    }
}
