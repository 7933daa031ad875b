/*
 * Shows a conversation list that mixes conversations and friend requests, choosing a layout per
 * row from the item's subtype and creating the matching holder from that layout id. A footer shows
 * only while selectionMode is true, and searchQuery is pushed into each conversation holder on
 * every bind.
 */
package uk.co.valroro.feature.message.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationListItem
import uk.co.valroro.theme.ThemeDrawables

class AdapterConversations(
    private val themeDrawables: ThemeDrawables.Family,
    private val onMessageClick: (Conversation, Int) -> Unit,
    private val onRequestClick: (Friend, Int) -> Unit
) : BaseEndlessListAdapter2<ConversationListItem, Void>(
    itemLayoutRes = AppResources.layout.b_chat_member_item,
    loaderLayoutRes = AppResources.layout.n_placeholder_conversation_item,
    footerLayoutRes = AppResources.layout.l_message_selected_item
) {
    var selectionMode: Boolean = false
    var searchQuery: String? = null

    /**
     * viewType is compared against the request layout id returned by getItemLayoutRes; every other
     * type, including the base adapter's layouts, gets a ConversationViewHolder.
     */
    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<ConversationListItem, Void> {
        return when (viewType) {
            AppResources.layout.k_request_item -> RequestViewHolder(
                view,
                themeDrawables,
                onRequestClick
            )
            else -> {
                ConversationViewHolder(
                    view,
                    themeDrawables,
                    onMessageClick
                )
            }
        }
    }

    override fun isFooterEnabled(): Boolean {
        return selectionMode
    }

    /**
     * ConversationItem rows use the message layout and any other ConversationListItem subtype uses
     * the request layout.
     */
    override fun getItemLayoutRes(position: Int): Int {
        return if (items.isEmpty()) {
            super.getItemLayoutRes(position)
        } else {
            if (getItem(position) is ConversationListItem.ConversationItem) {
                AppResources.layout.m_message_item
            } else {
                AppResources.layout.k_request_item
            }
        }
    }

    override fun inflateCustomItemLayout(
        context: Context,
        @LayoutRes layoutId: Int,
        parent: ViewGroup
    ): View {
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    /**
     * Set before the base call so the value is already on the holder when super binds it; other
     * holder types are left untouched.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<ConversationListItem, Void>, position: Int) {
        if (holder is ConversationViewHolder) {
            holder.currentUserId = searchQuery
        }
        super.onBindViewHolder(holder, position)
    }
}
