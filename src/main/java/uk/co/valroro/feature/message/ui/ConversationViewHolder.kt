package uk.co.valroro.feature.message.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.joda.time.DateTimeZone
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationListItem
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

/**
 * Binds one conversation row. A tap reports the bound conversation with VIEW_TYPE, so taps before
 * the first bind do nothing.
 */
class ConversationViewHolder(rootView: View, private val themeDrawables: ThemeDrawables.Family, private val viewClick: (Conversation, Int) -> Unit) :
    BaseEndlessListViewHolder2<ConversationListItem, Void>(rootView) {
    private val titleText by lazy { itemView.findViewById<TextView>(R.id.Q) }
    private val onlineIndicator by lazy { itemView.findViewById<View>(R.id.a0) }
    private val subtitleText by lazy { itemView.findViewById<TextView>(R.id.d0) }
    private val dateText by lazy { itemView.findViewById<TextView>(R.id.e0) }
    private val countText by lazy { itemView.findViewById<TextView>(R.id.H) }
    private val groupView by lazy { itemView.findViewById<View>(R.id.l) }
    private val avatarImage by lazy { itemView.findViewById<ImageView>(R.id.m) }

    var conversation: Conversation? = null
    var currentUserId: String? = null

    companion object {
        const val VIEW_TYPE = 1
    }

    init {
        rootView.setOnClickListener {
            conversation?.also {
                viewClick(it, VIEW_TYPE)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(element: ConversationListItem, model: Void?) {
        // Only ConversationItem rows may reach this holder; any other ConversationListItem subtype
        // throws ClassCastException here.
        conversation = (element as ConversationListItem.ConversationItem).conversation
        conversation?.also { conv ->
            if (conv.isGroup) {
                groupView.visibility = View.VISIBLE
                avatarImage.visibility = View.GONE
                // Counts every membership, not just other members, so a group of three memberships
                // shows "+3".
                countText.text = "+${conv.memberships.size}"
            } else {
                if (conv.otherMemberships.isNotEmpty()) {
                    groupView.visibility = View.GONE
                    avatarImage.visibility = View.VISIBLE

                    // A one-to-one row shows only the first other member's avatar.
                    val avatar = conv.firstOtherMembership.user.avatar

                    with(avatarImage) {
                        fun setupImage() {
                            // The measured size chooses which avatar version to load. It is zero
                            // before the first layout, which is why the load may wait below.
                            val width = measuredWidth
                            val height = measuredHeight
                            val url = avatar?.findVersionFitting(width.toFloat(), height.toFloat())?.baseUrl

                            Glide
                                .with(avatarImage)
                                .load(url)
                                .apply(RequestOptions.circleCropTransform())
                                .placeholder(themeDrawables.createLayeredBackground())
                                .error(themeDrawables.createLayeredBackground())
                                .transition(createDrawableTransitionOptions())
                                .into(avatarImage)
                        }

                        // Wait for a layout pass when the avatar has not been measured yet
                        if (measuredHeight == 0 && (!isLaidOut || isLayoutRequested)) {
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removing the listener first makes the load run once, not on
                                    // every later layout change.
                                    view.removeOnLayoutChangeListener(this)
                                    setupImage()
                                }
                            })
                        } else {
                            setupImage()
                        }
                    }

                } else {
                    groupView.visibility = View.GONE
                    avatarImage.visibility = View.VISIBLE
                    // With no other members nothing is loaded through Glide; the theme placeholder
                    // is set directly.
                    avatarImage.setImageDrawable(
                        themeDrawables.avatarPlaceholder()
                    )
                }
            }

            var lastMessage = conv.lastMessage?.content
            val sender = conv.lastMessage?.author?.displayName
            // In a group, the user's own latest message is wrapped in a string resource instead of
            // being prefixed with a sender name.
            if (conv.isGroup && conv.lastMessage?.author?.id == currentUserId) {
                lastMessage = itemView
                    .context
                    .getString(uk.co.valroro.lib.resources.R.string.Dc, lastMessage)
            } else if (conv.isGroup) {
                // Group chats show who sent the latest message
                lastMessage = "$sender: $lastMessage"
            }

            titleText.text = lastMessage
            subtitleText.text = conv.otherMemberNames
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift with unread state.
            onlineIndicator.visibility = if (conv.hasUnreadMessages()) View.VISIBLE else View.INVISIBLE

            conv.lastMessage?.sentAt?.also {
                dateText.text = DateTimeExt.formatRelativeTime(it.withZone(DateTimeZone.UTC), itemView.context)
            }
        }
    }
}
