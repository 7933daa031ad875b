/*
 * Renders one friend row in an endless list: binding stores the FriendContext, sets the name,
 * starts the avatar load and shows the relationship status views. The click listeners are attached
 * once in the constructor and read the stored context, so they act on whichever element was bound
 * last. A tap on the row reports click type 3. A tap on the buttons area reports type 2 only for
 * an outgoing request, and then swaps the status text for a spinner.
 */
package uk.co.valroro.feature.member.follower.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.member.R
import uk.co.valroro.image.transitionOptions
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.lib.resources.R as ResourcesR

internal class FriendListViewHolder(
    private val root: View,
    private val themeDrawables: ThemeDrawables.Family,
    onClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<FriendContext, Void>(root) {

    private val nameView: TextView by lazy { root.findViewById<TextView>(R.id.i) }
    private val avatarView: ImageView by lazy { root.findViewById<ImageView>(R.id.d) }
    /**
     * Read in init when its listener is attached, so unlike the other lazy views it is looked up
     * during construction.
     */
    val buttonsLayout: RelativeLayout by lazy {
        root.findViewById<RelativeLayout>(R.id.g)
    }
    val addFriendView: TextView by lazy { root.findViewById<TextView>(R.id.b) }
    val requestSentView: TextView by lazy { root.findViewById<TextView>(R.id.n) }
    private val progressBar: ProgressBar by lazy { root.findViewById<ProgressBar>(R.id.l) }

    /**
     * Null until the first bind, so the listeners ignore any click that arrives before then.
     */
    private var friendContext: FriendContext? = null

    init {
        // Click type 3: the whole row was clicked
        root.setOnClickListener {
            friendContext?.let {
                onClick(it.friend, 3)
            }
        }
        // Click type 2: the relationship button was clicked
        buttonsLayout.setOnClickListener {
            friendContext?.let {
                val relationship = it.friend.relationship
                // Only an outgoing request reacts; for every other relationship a tap on the
                // button area does nothing.
                when (relationship) {
                    Relationship.OUTGOING_FRIEND_REQUEST -> {
                        onClick(it.friend, 2)
                        // The spinner stays until the next bind resets visibility from the
                        // relationship.
                        showProgress()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun bindCustomView(element: FriendContext, data: Void?) {
        friendContext = element
        val friend = element.friend
        nameView.text = friend.name
        loadAvatar(friend)

        // GONE collapses the status area so the row reserves no space for it.
        if (element.showRelationship == false) {
            progressBar.visibility = View.GONE
            requestSentView.visibility = View.GONE
            addFriendView.visibility = View.GONE
        } else {
            when (friend.relationship) {
                Relationship.NO_RELATION -> {
                    progressBar.visibility = View.GONE
                    requestSentView.visibility = View.GONE
                    addFriendView.visibility = View.GONE
                }
                // INVISIBLE keeps the hidden views' space, so the row layout matches the outgoing
                // case and only the text differs.
                Relationship.INCOMING_FRIEND_REQUEST -> {
                    requestSentView.setText(ResourcesR.string.P7)
                    progressBar.visibility = View.INVISIBLE
                    addFriendView.visibility = View.INVISIBLE
                    requestSentView.visibility = View.VISIBLE
                }
                Relationship.OUTGOING_FRIEND_REQUEST -> {
                    requestSentView.setText(ResourcesR.string.R7)
                    progressBar.visibility = View.INVISIBLE
                    addFriendView.visibility = View.INVISIBLE
                    requestSentView.visibility = View.VISIBLE
                }
                else -> {
                    progressBar.visibility = View.GONE
                    requestSentView.visibility = View.GONE
                    addFriendView.visibility = View.GONE
                }
            }
        }
    }

    fun loadAvatar(friend: Friend): Unit = with(avatarView) {
        // Clears any earlier request on this recycled view first, so an avatar meant for a
        // previously bound friend cannot land on this row.
        val load = { url: String? ->
            val requestManager = Glide.with(avatarView)
            requestManager.clear(avatarView)
            requestManager
                .load(url)
                .Z(themeDrawables.avatar)
                .i(themeDrawables.avatar)
                .apply(RequestOptions.s0())
                .transition(transitionOptions())
                .into(avatarView)
        }
        // The image version is picked by size, so wait until the view is measured
        if (measuredHeight == 0) {
            // With no height and a layout pending, wait for the next layout pass; a view already
            // laid out with none pending loads at once, even at zero height.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int,
                        right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so the load runs once, not on every later relayout.
                        view.removeOnLayoutChangeListener(this)
                        // Example: a 96 by 96 view asks for versionFor(96, 96); a missing avatar
                        // or version gives a null url.
                        load(friend.avatar?.versionFor(view.measuredWidth, view.measuredHeight)?.url)
                    }
                })
            } else {
                load(friend.avatar?.versionFor(measuredWidth, measuredHeight)?.url)
            }
        } else {
            load(friend.avatar?.versionFor(measuredWidth, measuredHeight)?.url)
        }
    }

    /**
     * Called right after click type 2 is reported.
     */
    fun showProgress() {
        requestSentView.visibility = View.INVISIBLE
        addFriendView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    companion object
}
