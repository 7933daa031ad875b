/*
 * Fills a member row: bind shows the avatar, name and badges, hides the approve area, and uses the
 * relationship and both flags to decide whether and how the add-friend area appears. Clicks go
 * back through the constructor's callback with the entry bound last and an action code. The
 * add-friend text only acts for an outgoing request, where it swaps icon and text for a spinner
 * until the next bind of a Member resets it.
 */
package uk.co.valroro.domain.members.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.theme.widget.theme
import uk.co.valroro.widgets.author.setBadges

class MemberListEntryViewHolder(root: View, setOnClickListener: (MemberListEntry, Int) -> Unit) :
    BaseEndlessListViewHolder<MemberListEntry>(root, setOnClickListener) {

    private val rootView = root
    /**
     * Set only when a Member entry is bound; the add-friend click reads it, so such a bind must
     * come before that click.
     */
    private lateinit var participant: Friend
    /**
     * Null until the first bind; both click listeners do nothing while it is null.
     */
    private var boundEntry: MemberListEntry? = null

    private val memberName by lazy { rootView.findViewById<TextView>(R.id.I2) }
    private val memberAvatar by lazy { rootView.findViewById<ImageView>(R.id.H2) }
    private val approveLayout by lazy { rootView.findViewById<RelativeLayout>(R.id.f0) }
    private val addFriendLayout by lazy { rootView.findViewById<RelativeLayout>(R.id.y) }
    val addFriendIcon by lazy { rootView.findViewById<ImageView>(R.id.Y) }
    val addFriendText by lazy { rootView.findViewById<TextView>(R.id.Z) }
    val addFriendProgressBar by lazy { rootView.findViewById<ProgressBar>(R.id.k2) }


    /**
     * Listeners are set once per holder and read boundEntry and participant when clicked, so they
     * act on whatever was bound most recently.
     */
    init {
        addFriendText.setOnClickListener {
            if(participant.relationship == Relationship.INCOMING_FRIEND_REQUEST) {
                return@setOnClickListener
            } else if(participant.relationship == Relationship.OUTGOING_FRIEND_REQUEST) {
                // Nothing in this click turns the spinner off; a later bind of a Member entry
                // does.
                setAddFriendLoading(this, true)
                // 4: action code of the add-friend button
                boundEntry?.let { setOnClickListener(it, 4) }
            }
        }

        root.setOnClickListener {
            // 0: action code of a click on the whole item
            boundEntry?.let { setOnClickListener(it, 0) }
        }
    }

    override fun bind(element: MemberListEntry) {
        super.bind(element)

        this.boundEntry = element

        // Only Member entries change the views; other entry types leave them as they were.
        when (element) {
            is MemberListEntry.Member -> {
                GlideImageDisplayer.displayAvatar(element.participant.avatar, memberAvatar)
                setAddFriendLoading(this, false)
                memberName.text = element.participant.displayName
                memberName.setBadges(element.participant.badges, 10f, 4f)

                approveLayout.visibility = View.GONE
                // Shown by default, then hidden below for self, friends, or when either flag is
                // off.
                addFriendLayout.visibility = View.VISIBLE

                participant = element.participant

                // Both must be true: friendsMessagingEnabled true with friendRequestsAllowed false
                // hides the area.
                if(element.friendsMessagingEnabled && participant.friendRequestsAllowed ) {
                    when (participant.relationship) {
                        Relationship.SELF -> addFriendLayout.visibility = View.GONE
                        Relationship.FRIEND -> addFriendLayout.visibility = View.GONE
                        Relationship.OUTGOING_FRIEND_REQUEST -> {
                            setAddFriendLoading(this, false)
                            addFriendIcon.visibility = View.GONE
                            addFriendText.setText(ResourcesR.string.R7)
                            // The colour comes from the view's theme under the key "post_text".
                            addFriendText.setTextColor(rootView.theme.getColor("post_text"))
                        }
                        Relationship.INCOMING_FRIEND_REQUEST -> {
                            setAddFriendLoading(this, false)
                            addFriendIcon.visibility = View.GONE
                            addFriendText.setText(ResourcesR.string.P7)
                            addFriendText.setTextColor(rootView.theme.getColor("post_text"))
                        }
                        else -> {
                            setAddFriendLoading(this, false)
                            addFriendIcon.visibility = View.GONE
                            addFriendText.text = ""
                            addFriendText.setTextColor(rootView.theme.getColor("post_text"))
                        }
                    }
                } else {
                    addFriendLayout.visibility = View.GONE
                }
            }
        }
    }

    fun setAddFriendLoading(holder: MemberListEntryViewHolder, value: Boolean) {
        holder.addFriendProgressBar.visibility = if(value) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the icon and text taking up their space, so the row
        // keeps its layout while the spinner shows.
        val childValue = if(value) View.INVISIBLE else View.VISIBLE
        holder.addFriendIcon.visibility = childValue
        holder.addFriendText.visibility = childValue
    }
}
