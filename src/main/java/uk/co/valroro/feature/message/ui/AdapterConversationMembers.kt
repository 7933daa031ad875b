package uk.co.valroro.feature.message.ui

import android.annotation.SuppressLint
import android.view.View
import uk.co.valroro.adapter.AdapterResources
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.theme.ThemeDrawables

class AdapterConversationMembers(
    private val themeDrawables: ThemeDrawables.Family,
    private val onMessageClick: (Friend, Int) -> Unit
) : BaseEndlessListAdapter2(
    itemLayoutResource2 = AdapterResources.layout.a_author_item,
    placeholderLayoutResource2 = AppResources.layout.b_chat_member_item,
    headerLayoutResource = AppResources.layout.j_toolbar_item
) {
    /**
     * This one list is handed to every MemberViewHolder and returned by getMembers, so a change
     * through any of them is seen by all.
     */
    private val members = ArrayList<Friend>()

    val memberIds: List<Long>
        get() = members.map { it.id.toLong() }

    fun getMembers(): ArrayList<Friend> = members

    @SuppressLint("NotifyDataSetChanged")
    fun removeMember(friend: Friend) {
        // Matches by id rather than by instance and removes only the first match. An unknown id
        // leaves the list unchanged, but the adapter still refreshes.
        members.find { it.id == friend.id }?.let {
            members.remove(it)
        }

        notifyDataSetChanged()
    }

    // viewType is unused for a single layout (no need for if/else statements)
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2 {
        return MemberViewHolder(view, themeDrawables, members, onMessageClick)
    }
}
