/*
 * Shows one friend row in an endless list: the name, a circular avatar loaded with Glide at a size
 * that fits the measured ImageView, and, when friend messaging is enabled, an action label or
 * progress spinner that depends on the relationship. The construction order matters. The lazy view
 * lookups are declared above init, so they already exist when init attaches the click listeners. A
 * tap on the row reports ACTION_OPEN_PROFILE. A tap on the container reports ACTION_CANCEL_REQUEST
 * for outgoing requests only and then shows the spinner. Both handlers read friendContext, which
 * bind sets.
 */
package uk.co.valroro.feature.member.ui.follower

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
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

/**
 * View holder for a friend list item
 *
 * @param root The view
 * @param themeDrawables The theme used by the app
 * @param onClick Called when row or action is clicked, with [Friend] as parameter and int as a flag from action clicked
 */
class FriendListViewHolder(
    private val root: View,
    private val themeDrawables: ThemeDrawables.Family,
    onClick: (square: Friend, flag: Int) -> Unit
) : BaseEndlessListViewHolder2<FriendContext, Void>(root) {

    /**
     * These are the flag values passed as the second argument of onClick.
     */
    companion object {
        const val ACTION_CANCEL_REQUEST = 2
        const val ACTION_OPEN_PROFILE = 3
    }
    /**
     * This stays null until the first bind, and the click handlers ignore taps while it is null.
     */
    private var friendContext: FriendContext? = null

    /**
     * Bind data for holder
     */
    override fun bind(element: FriendContext, payload: Void?) {
        friendContext = element
        nameText.text = element.friend.displayName

        avatarViewTo(element.friend)

        // With messaging disabled, all three request widgets are removed, whatever the
        // relationship.
        if (!element.friendsMessagingEnabled) {
            progressBar.visibility = View.GONE
            actionText.visibility = View.GONE
            statusText.visibility = View.GONE
        } else {
            when (element.friend.relationship) {
                Relationship.INCOMING_FRIEND_REQUEST -> {
                    actionText.setText(LibResources.string.ec)
                    // INVISIBLE rather than GONE keeps the spinner's space, so showProgress can
                    // swap it in without the row layout shifting.
                    progressBar.visibility = View.INVISIBLE
                    statusText.visibility = View.INVISIBLE
                    actionText.visibility = View.VISIBLE
                }
                Relationship.OUTGOING_FRIEND_REQUEST -> {
                    actionText.setText(LibResources.string.gc)
                    progressBar.visibility = View.INVISIBLE
                    statusText.visibility = View.INVISIBLE
                    actionText.visibility = View.VISIBLE
                }
                // This branch and else hide the request widgets, so rows reused from a request row
                // lose its label.
                Relationship.NO_RELATION -> {
                    progressBar.visibility = View.GONE
                    actionText.visibility = View.GONE
                    statusText.visibility = View.GONE
                }
                else -> {
                    progressBar.visibility = View.GONE
                    actionText.visibility = View.GONE
                    statusText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This runs only after a cancel tap, and the spinner stays until the next bind resets the
     * visibility.
     */
    private fun showProgress() {
        actionText.visibility = View.INVISIBLE
        statusText.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The avatar version is chosen from the view's measured size, so a load with a zero size is
     * avoided. When the height is 0 and layout is still pending, loading is deferred to a one-shot
     * layout listener. When the view is laid out but still measures 0, the load goes ahead with a
     * 0×0 size.
     */
    private fun avatarViewTo(friend: Friend) {
        val url: String?
        if (avatarView.measuredHeight == 0) {
            if (!avatarView.isLaidOut || avatarView.isLayoutRequested) {
                // The view hasn't been laid out yet; set up a layout change listener
                avatarView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        // The listener removes itself first, so later relayouts of the recycled
                        // view do not start new loads.
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Remove the listener after layout is complete
                            v.removeOnLayoutChangeListener(this)

                            // Now that the view is laid out, proceed with creating the URL
                            val measuredUrl = friend.avatar?.findVersionFitting(
                                v.measuredWidth.toFloat(), v.measuredHeight.toFloat()
                            )?.baseUrl
                            // Clearing first cancels any load still running from the row this
                            // recycled view showed earlier.
                            val manager = Glide.with(avatarView)
                            manager.clear(avatarView)
                            manager.load(measuredUrl).placeholder(themeDrawables.createLayeredBackground())
                                .error(themeDrawables.createLayeredBackground())
                                .apply(RequestOptions.circleCropTransform()).transition(createDrawableTransitionOptions())
                                .into(avatarView)
                        }
                    }
                )
                // This returns so that only the deferred listener loads the image, not a second
                // load with the zero size.
                return
            }
            // The view is laid out but has no height; proceed with creating the URL
            url = friend.avatar?.findVersionFitting(
                avatarView.measuredWidth.toFloat(), avatarView.measuredHeight.toFloat()
            )?.baseUrl
        } else {
            // The view has already been laid out and has a height; proceed with creating the URL
            url = friend.avatar?.findVersionFitting(
                avatarView.measuredWidth.toFloat(), avatarView.measuredHeight.toFloat()
            )?.baseUrl
        }
        // The placeholder and the error image are both the theme's layered background, so a null
        // avatar URL shows that background inside the circle crop.
        val manager = Glide.with(avatarView)
        manager.clear(avatarView)
        manager.load(url).placeholder(themeDrawables.createLayeredBackground())
            .error(themeDrawables.createLayeredBackground())
            .apply(RequestOptions.circleCropTransform()).transition(createDrawableTransitionOptions())
            .into(avatarView)
    }

    /**
     * Each lookup runs once, on first use, against root, and the result is cached for the life of
     * the holder.
     */
    private val nameText: TextView by lazy {
        root.findViewById(R.id.e0)
    }

    private val actionText: TextView by lazy {
        root.findViewById(R.id.d)
    }

    private val avatarView: ImageView by lazy {
        root.findViewById(R.id.l)
    }

    private val container: RelativeLayout by lazy {
        root.findViewById(R.id.u)
    }

    private val statusText: TextView by lazy {
        root.findViewById(R.id.n0)
    }

    private val progressBar: ProgressBar by lazy {
        root.findViewById(R.id.l0)
    }

    /**
     * This must stay below the lazy properties, because a lazy delegate declared after this block
     * would not exist yet when container is read.
     */
    init {
        root.setOnClickListener {
            if (friendContext != null) onClick(friendContext!!.friend, ACTION_OPEN_PROFILE)
        }
        // The container's own click listener takes the tap, so a tap here does not also open the
        // profile.
        container.setOnClickListener {
            friendContext?.let {
                when (it.friend.relationship) {
                    Relationship.OUTGOING_FRIEND_REQUEST -> {
                        onClick(it.friend, ACTION_CANCEL_REQUEST)
                        showProgress()
                    }
                    else -> { /* Do nothing in other cases */ }
                }
            }
        }

    }
}
