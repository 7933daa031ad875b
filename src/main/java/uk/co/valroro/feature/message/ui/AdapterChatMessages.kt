/*
 * Shows a conversation's messages, choosing one of two bubble layouts per row from whether
 * isAnAuthor accepts the message author's id. Each MessageViewHolder gets three lambdas that call
 * back into this adapter to decide, by comparing the message with the one at the next index,
 * whether to show a timestamp, extra padding and the avatar. timestampsVisible is handed to each
 * holder when it is created.
 */
package uk.co.valroro.feature.message.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.theme.ThemeDrawables

class AdapterChatMessages(
    private val themeDrawables: ThemeDrawables.Family,
    private val isAnAuthor: (String) -> Boolean,
    private val onMessageClick: (ConversationMessage, Int) -> Unit
) : BaseEndlessListAdapter2<ConversationMessage, Void>(
    itemLayoutRes = AppResources.layout.b_chat_member_item,
    loaderLayoutRes = AppResources.layout.o_placeholder_message_item
) {
    /**
     * Read only in createCustomViewHolder and copied into the new holder's selected flag, so
     * holders already created keep the value they got.
     */
    var timestampsVisible: Boolean = false

    /**
     * Group conversations show the sender names, which the holders take from timestampsVisible.
     */
    fun setGroupConversation(isGroup: Boolean) {
        timestampsVisible = isGroup
    }

    override fun isPlaceholderEnabled(): Boolean {
        return false
    }

    /**
     * With no items the base layout is used; otherwise the item at position must be a
     * ConversationMessage or the cast throws.
     */
    override fun getItemLayoutRes(position: Int): Int {
        return if (items.isEmpty()) {
            super.getItemLayoutRes(position)
        } else {
            with(getItem(position) as ConversationMessage) {
                when {
                    (isAnAuthor(author.id)) -> AppResources.layout.i_in_message_item
                    else -> AppResources.layout.h_out_message_item
                }
            }
        }
    }

    /**
     * attachToRoot is false so the parent list attaches the view itself.
     */
    override fun inflateCustomItemLayout(
        context: Context,
        @LayoutRes layoutId: Int,
        parent: ViewGroup
    ): View {
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<ConversationMessage, Void> {

        return MessageViewHolder(
            view,
            themeDrawables,
            onMessageClick,
            shouldDisplayTimestamp = { message: ConversationMessage ->
                this.shouldHaveTimestamp(message)
            },
            shouldDisplayPadding = { message: ConversationMessage ->
                this.shouldDisplayPadding(message)
            },
            shouldDisplayAvatar = { message: ConversationMessage ->
                this.shouldDisplayAvatar(message)
            }
        ).apply {
            selected = timestampsVisible
        }
    }

    /**
     * True when the message ends a run by one author: authors [A, A, B] give false, true, true,
     * the last because nothing follows it. The position comes from indexOf, so equal messages
     * resolve to the first match.
     */
    private fun shouldDisplayAvatar(message: ConversationMessage): Boolean {
        val messageIndex = items.indexOf(message)
        val lastIndex = items.size - 1
        val itemsSize = items.size

        return when {
            messageIndex >= lastIndex -> {
                true
            }
            itemsSize == 1 -> {
                true
            }
            (items[messageIndex + 1] as ConversationMessage).author.id != message.author.id -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * True only when the next message has a different author; the last message gets none, so
     * authors [A, B] give true, false.
     */
    private fun shouldDisplayPadding(message: ConversationMessage): Boolean {
        val messageIndex = items.indexOf(message)
        return when {
            (messageIndex == items.size - 1) -> false
            (message.author.id != (items[messageIndex + 1] as ConversationMessage).author.id) -> true
            else -> false
        }
    }

    /**
     * The first and last messages always get one; otherwise only the dayOfYear values are
     * compared, so the same day number in different years counts as no change.
     */
    private fun shouldHaveTimestamp(message: ConversationMessage): Boolean {
        val messageIndex = items.indexOf(message)

        return when {
            messageIndex == 0 -> {
                true
            }
            messageIndex == items.size - 1 -> {
                true
            }
            message.sentAt.dayOfYear != (items[messageIndex + 1] as ConversationMessage).sentAt.dayOfYear -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
