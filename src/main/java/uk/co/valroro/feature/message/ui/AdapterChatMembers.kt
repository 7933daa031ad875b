package uk.co.valroro.feature.message.ui

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.theme.ThemeDrawables

/**
 * Chat member rows. Each holder gets the theme drawables and a callback that receives the friend
 * and its position.
 */
class AdapterChatMembers(
    private val themeDrawables: ThemeDrawables.Family,
    private val viewClick: (Friend, position: Int) -> Unit
) : BaseEndlessListAdapter2(
    itemLayoutResource2 = AppResources.layout.b_chat_member_item,
    placeholderLayoutResource2 = AppResources.layout.o_placeholder_message_item,
    headerLayoutResource = AppResources.layout.g_header_friends_item
) {
    // viewType is unused for a single layout (no need for if/else statements)
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2 {
        return ChatMemberViewHolder(view, themeDrawables, viewClick)
    }
}
