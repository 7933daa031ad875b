/*
 * Binds one ConversationMessage into a chat row with avatar, optional sender name, linkified body,
 * timestamp and trailing padding. Each piece's visibility comes from the predicates passed to the
 * constructor. bind stores the message, which the click handlers and isEditable read later, so
 * taps before the first bind do nothing. The avatar loads through Glide at the view's measured
 * size, and waits for the first layout pass when no size is known yet. The selected flag is read
 * only by bind and isEditable, so a change shows after the next bind.
 */
package uk.co.valroro.feature.message.ui

import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.joda.time.DateTimeZone
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class MessageViewHolder(
    rootView: View,
    private val themeDrawables: ThemeDrawables.Family,
    private val viewClick: (ConversationMessage, Int) -> Unit,
    private val shouldDisplayTimestamp: (ConversationMessage) -> Boolean,
    private val shouldDisplayPadding: (ConversationMessage) -> Boolean,
    private val shouldDisplayAvatar: (ConversationMessage) -> Boolean
) : BaseEndlessListViewHolder2<ConversationMessage, Void>(rootView) {
    companion object {
        const val ACTION_ITEM_CLICK = 1
        const val VIEW_TYPE_TWO = 2
        const val VIEW_TYPE_THREE = 3
        const val ACTION_OPEN_PROFILE = 4
        const val VIEW_TYPE_FIVE = 5
        const val VIEW_TYPE_SIX = 6
        const val VIEW_TYPE_SEVEN = 7
    }

    /**
     * Set by bind and read by both click handlers and isEditable; null until the first bind.
     */
    var message: ConversationMessage? = null
    var selected = false

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id; every
     * avatar and name step is then skipped.
     */
    private val avatarView: Lazy<ImageView?> = lazy { findAvatarImage() }
    private val nameView: Lazy<TextView?> = lazy { findNameTextView() }
    private val bodyTextView: Lazy<TextView> = lazy { findBodyText() }
    /**
     * The helper's name aside, this resolves R.id.message_timestamp.
     */
    private val timestampView: Lazy<TextView> = lazy { findNameText() }
    private val paddingView: Lazy<View> = lazy { findPaddingLayout() }

    /**
     * Registered once here rather than in bind, so each view keeps a single listener however often
     * the holder is rebound; the avatar listener is attached only when the layout has an avatar.
     */
    init {
        rootView.setOnClickListener { notifyItemClick() }
        avatarView.value?.setOnClickListener { notifyOwnMessageClick() }
    }

    private fun findAvatarImage(): ImageView? = itemView.findViewById(R.id.message_avatar)
    private fun findNameTextView(): TextView? = itemView.findViewById(R.id.message_sender_name)
    private fun findBodyText(): TextView = itemView.findViewById(R.id.message_body)
    private fun findNameText(): TextView = itemView.findViewById(R.id.message_timestamp)
    private fun findPaddingLayout(): View = itemView.findViewById(R.id.message_padding)

    private fun notifyItemClick() {
        message?.let { viewClick(it, ACTION_ITEM_CLICK) }
    }

    private fun notifyOwnMessageClick() {
        // An avatar tap reports ACTION_OPEN_PROFILE only when isEditable() holds; otherwise the
        // tap does nothing.
        message?.takeIf { isEditable() }?.let { viewClick(it, ACTION_OPEN_PROFILE) }
    }

    override fun bind(element: ConversationMessage, v: Void?) {
        this.message = element
        avatarView.value?.let {
            // A zero height on a view that is not laid out, or that has a layout pending, waits
            // for onLayoutChange. Every other case loads at once with the measured size, which in
            // the laid-out zero-height case is 0 by 0.
            if (it.measuredHeight == 0) {
                // The view isn't laid out yet, so its size isn't yet known
                if (!it.isLaidOut || it.isLayoutRequested) {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                            // Removed first so it fires once per bind, and later layouts don't
                            // start further loads on this view.
                            view.removeOnLayoutChangeListener(this)

                            // A missing avatar or no fitting version leaves avatarUrl null.
                            val avatarUrl: String? = element.author.avatar?.findVersionFitting(
                                it.measuredWidth.toFloat(),
                                it.measuredHeight.toFloat()
                            )?.baseUrl
                            Glide.with(it)
                                .load(avatarUrl)
                                .placeholder(themeDrawables.createLayeredBackground())
                                .error(themeDrawables.createLayeredBackground())
                                .apply(RequestOptions.circleCropTransform())
                                .transition(createDrawableTransitionOptions())
                                .into(it)
                        }
                    })
                } else {
                    // The view is laid out, load image immediately
                    val avatarUrl: String? = element.author.avatar?.findVersionFitting(
                        it.measuredWidth.toFloat(),
                        it.measuredHeight.toFloat()
                    )?.baseUrl
                    Glide.with(it)
                        .load(avatarUrl)
                        .placeholder(themeDrawables.createLayeredBackground())
                        .error(themeDrawables.createLayeredBackground())
                        .apply(RequestOptions.circleCropTransform())
                        .transition(createDrawableTransitionOptions())
                        .into(it)
                }
            } else {
                // The view is already measured, load image immediately
                val avatarUrl: String? = element.author.avatar?.findVersionFitting(
                    it.measuredWidth.toFloat(),
                    it.measuredHeight.toFloat()
                )?.baseUrl
                Glide.with(it)
                    .load(avatarUrl)
                    .placeholder(themeDrawables.createLayeredBackground())
                    .error(themeDrawables.createLayeredBackground())
                    .apply(RequestOptions.circleCropTransform())
                    .transition(createDrawableTransitionOptions())
                    .into(it)
            }
        }
        // INVISIBLE keeps the avatar's space so rows stay aligned, while the name uses GONE and
        // takes no room; the name appears only when the avatar shows and selected is true.
        avatarView.value?.visibility = if (shouldDisplayAvatar(element)) View.VISIBLE else View.INVISIBLE
        nameView.value?.visibility = if (shouldDisplayAvatar(element) && selected) View.VISIBLE else View.GONE
        nameView.value?.text = element.author.displayName
        bodyTextView.value.text = element.content
        // Links take the body's own text color; Linkify then scans the text just set, and ALL
        // covers web, email, phone and map patterns.
        bodyTextView.value.setLinkTextColor(bodyTextView.value.currentTextColor)
        Linkify.addLinks(bodyTextView.value, Linkify.ALL)
        timestampView.value.visibility = if (shouldDisplayTimestamp(element)) View.VISIBLE else View.GONE
        // sentAt is moved to UTC before formatting, and the text is set even while the timestamp
        // view is hidden.
        timestampView.value.text = DateTimeExt.formatRelativeTime(
            element.sentAt
                .withZone(DateTimeZone.UTC),
            timestampView.value.context
        )
        paddingView.value.visibility = if (shouldDisplayPadding(element)) View.VISIBLE else View.GONE
    }

    /**
     * True only after a bind, for a message whose author relationship isn't SELF, whose avatar
     * shows, while selected is true. For example, a SELF message is never editable, and another
     * user's message with its avatar shown becomes editable once selected is true.
     */
    fun isEditable(): Boolean {
        val message = this.message ?: return false
        return message.author.relationship != Relationship.SELF &&
                shouldDisplayAvatar(message) &&
                selected
    }
}
