/*
 * Keeps the chat items and an empty-hint flag. Both setters replace their state and redraw every
 * row. Item count and view type both come from isEmptyRow, so the empty row never mixes with
 * message rows. onCreateViewHolder picks the holder by view type first and then by the bubbles
 * flag, and only message holders are bound.
 */
package uk.co.valroro.feature.livestream.ui.chat

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.livestream.data.ChatMessage
import uk.co.valroro.feature.livestream.databinding.ItemChatmessageBinding
import uk.co.valroro.feature.livestream.databinding.ItemChatmessageBubbleBinding
import uk.co.valroro.feature.livestream.databinding.ListLiveChatEmptyBinding

/**
 * Live chat rows. The broadcast screen shows each message as a bubble over the camera preview;
 * the viewer screen uses plain rows. With the empty hint on and no messages, a single empty-state
 * row is shown instead.
 */
class ChatAdapter(private val bubbles: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by setList; adapter positions index into it directly.
     */
    private var messages: List<ChatMessage> = emptyList()
    private var showEmptyHint = false

    fun setList(list: EndlessList<ChatMessage>) {
        messages = list.items
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setEmptyHint(show: Boolean) {
        showEmptyHint = show
        notifyDataSetChanged()
    }

    /**
     * With the hint on and no messages, the count is 1 and the type is EMPTY. With the hint off
     * and no messages, the count is 0. With the hint on and three messages, there are three
     * message rows.
     */
    private fun isEmptyRow(): Boolean = showEmptyHint && messages.isEmpty()

    override fun getItemCount(): Int = if (isEmptyRow()) 1 else messages.size

    /**
     * The position is ignored, because all rows share one type at any moment.
     */
    override fun getItemViewType(position: Int): Int = if (isEmptyRow()) TYPE_EMPTY else TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == TYPE_EMPTY -> EmptyViewHolder(ListLiveChatEmptyBinding.inflate(inflater, parent, false))
            bubbles -> MessageViewHolder(ItemChatmessageBubbleBinding.inflate(inflater, parent, false).messageText)
            else -> {
                val binding = ItemChatmessageBinding.inflate(inflater, parent, false)
                // The plain row passes its root, so the whole row is the item view and messageText
                // is a child of it.
                MessageViewHolder(binding.messageText, binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty holder has nothing to bind.
        if (holder is MessageViewHolder) {
            holder.bind(messages[position])
        }
    }

    /**
     * root defaults to the TextView itself when only messageText is given.
     */
    class MessageViewHolder(
        private val messageText: TextView,
        root: android.view.View = messageText
    ) : RecyclerView.ViewHolder(root) {

        // The author's name in bold, then the message.
        fun bind(message: ChatMessage) {
            messageText.text = SpannableStringBuilder().apply {
                append(message.user)
                // length is read right after the user is appended, so the span covers only the
                // name. SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended later from growing it.
                // For user "ann" and message "hi", the text is "ann hi" with bold on 0..3.
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" ")
                append(message.message)
            }
        }
    }

    class EmptyViewHolder(binding: ListLiveChatEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_MESSAGE = 0
        const val TYPE_EMPTY = 1
    }
}
