/*
 * Shows one member list row; only a Member entry changes views here, by loading a circle-cropped
 * avatar sized to the measured avatar view, setting the name with badges and picking the action
 * label from the friend relationship. Views are looked up lazily and reused across binds, so each
 * bind resets the action views it uses. A row tap reports the bound entry with index 0, and an
 * action tap reports it with index 4 only for an outgoing request, after showing the progress bar.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.member.R
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.design.badge.applyBadges
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.lib.design.badge.Badge as DesignBadge

/**
 * setOnClickListener gets the entry and a code, 0 for the row and 4 for the action; the same
 * function also goes to the base holder.
 */
class MemberListEntryViewHolder(
    private val root: View,
    setOnClickListener: (item: MemberListEntry, index: Int) -> Unit,
) : BaseEndlessListViewHolder<MemberListEntry>(root, setOnClickListener) {

    /**
     * Set from outside; each avatar load builds a fresh layered background from it for the
     * placeholder and the error image.
     */
    var drawableFamily: ThemeDrawables.Family? = null

    /**
     * Set only when a Member is bound; onRequestClick reads it, so an action tap before any Member
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var participant: Friend
    /**
     * Each lookup runs on first use and throws NullPointerException through !! if the layout lacks
     * the id.
     */
    private val overlayLayout: RelativeLayout by lazy { root.findViewById<RelativeLayout>(R.id.relative_overlay)!! }
    private val title: TextView by lazy { root.findViewById<TextView>(R.id.text_user_name)!! }
    private val avatar: ImageView by lazy { root.findViewById<ImageView>(R.id.image_avatar)!! }
    private val action: RelativeLayout by lazy { root.findViewById<RelativeLayout>(R.id.container_action)!! }
    private val progress: ProgressBar by lazy { root.findViewById<ProgressBar>(R.id.progress_request)!! }
    private val check: ImageView by lazy { root.findViewById<ImageView>(R.id.image_check)!! }
    private val actionText: TextView by lazy { root.findViewById<TextView>(R.id.text_action)!! }

    init {
        actionText.setOnClickListener { onRequestClick(setOnClickListener) }
        root.setOnClickListener { onEntryClick(setOnClickListener) }
    }

    private var boundEntry: MemberListEntry? = null

    override fun bind(element: MemberListEntry) {
        super.bind(element)
        boundEntry = element

        when (element) {

            is MemberListEntry.Member -> {

                // A zero measured height means the size may not be known yet; a nonzero one lets
                // the load run at once with the current size.
                if (avatar.measuredHeight == 0) {
                    // Laid out with no layout pending means no layout change is expected, so the
                    // load runs now with the current measurements even though the height is 0.
                    if (avatar.isLaidOut && !avatar.isLayoutRequested) {

                        Glide.with(avatar)
                            .load(element.participant.avatar?.findVersionFitting(avatar.measuredWidth.toFloat(), avatar.measuredHeight.toFloat())?.baseUrl)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(drawableFamily?.createLayeredBackground())
                            .error(drawableFamily?.createLayeredBackground())
                            .transition(createDrawableTransitionOptions())
                            .into(avatar)
                    } else {

                        // Otherwise the load waits for the next layout, where the view's new
                        // measured size is used.
                        avatar.addOnLayoutChangeListener(
                            object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                                ) {
                                    // Removing itself first makes the listener fire once; left
                                    // attached, every later layout of the row would start another
                                    // load.
                                    v.removeOnLayoutChangeListener(this)

                                    Glide.with(avatar)
                                        .load(element.participant.avatar?.findVersionFitting(v.measuredWidth.toFloat(), v.measuredHeight.toFloat())?.baseUrl)
                                        .apply(RequestOptions.circleCropTransform())
                                        .placeholder(drawableFamily?.createLayeredBackground())
                                        .error(drawableFamily?.createLayeredBackground())
                                        .transition(createDrawableTransitionOptions())
                                        .into(avatar)
                                }
                            },
                        )
                    }
                } else {

                    Glide.with(avatar)
                        .load(element.participant.avatar?.findVersionFitting(avatar.measuredWidth.toFloat(), avatar.measuredHeight.toFloat())?.baseUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(drawableFamily?.createLayeredBackground())
                        .error(drawableFamily?.createLayeredBackground())
                        .transition(createDrawableTransitionOptions())
                        .into(avatar)
                }
                // Hides a progress bar left showing from an earlier action tap on this reused row
                // and shows the check and the text again.
                setActionsVisible(false)

                title.text = element.participant.displayName
                // Passes smaller start and top values than the setBadges defaults of 12 and 5.
                title.setBadges(element.participant.badges, 10f, 4f)
                overlayLayout.visibility = View.GONE
                this.action.visibility = View.VISIBLE

                this.participant = element.participant
                // The first matching branch wins: for example a FRIEND with
                // friendsMessagingEnabled true, or anyone when it is false, has the action hidden
                // before the relationship labels are checked.
                when {
                    !element.friendsMessagingEnabled ||
                        !participant.acceptsFriendsRequests ||
                        participant.relationship.let {
                            it == Relationship.FRIEND || it == Relationship.SELF
                        } -> {
                        action.visibility = View.GONE
                    }

                    participant.relationship == Relationship.OUTGOING_FRIEND_REQUEST -> {
                        setActionsVisible(false)
                        // The check icon was just made visible by setActionsVisible(false), so
                        // hiding it leaves only the label.
                        check.visibility = View.GONE
                        actionText.setText(uk.co.valroro.lib.resources.R.string.member_request_status_pending)
                        actionText.setTextColor(root.getThemeFromView().getColorValue("post_text"))
                    }

                    participant.relationship == Relationship.INCOMING_FRIEND_REQUEST -> {
                        setActionsVisible(false)
                        check.visibility = View.GONE
                        actionText.setText(uk.co.valroro.lib.resources.R.string.member_request_status_approve)
                        actionText.setTextColor(root.getThemeFromView().getColorValue("post_text"))
                    }

                    else -> {
                        setActionsVisible(false)
                        check.visibility = View.GONE
                        // Other relationships show an empty label; a tap on it still reaches
                        // onRequestClick, which ignores it.
                        actionText.setText("")
                        actionText.setTextColor(root.getThemeFromView().getColorValue("post_text"))
                    }
                }
            }

            else -> {}
        }

    }

    /**
     * Maps each domain badge to a design badge by name and icon URL, then lays them out on the
     * text view at the given offsets.
     */
    private fun TextView.setBadges(badges: List<Badge>, start: Float = 12f, top: Float = 5f) {
        this.applyBadges(badges.map { DesignBadge(it.name, it.getIconImageUrl()) }, start, top)
    }

    // While visible is true, the progress bar replaces the check icon and the action text.
    private fun setActionsVisible(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE, unlike GONE, keeps the views' space, so the row keeps its width while the
        // spinner shows.
        check.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        actionText.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    // Only a pending outgoing request reacts to the action; it is reported with index 4.
    private fun onRequestClick(setOnClickListener: (MemberListEntry, Int) -> Unit) {
        if (participant.relationship != Relationship.INCOMING_FRIEND_REQUEST) {
            if (participant.relationship == Relationship.OUTGOING_FRIEND_REQUEST) {
                setActionsVisible(true)
                boundEntry?.let {
                    setOnClickListener(it, 4)
                }
            }
        }
    }

    /**
     * Reports any bound entry kind, headers included, with index 0; before the first bind nothing
     * is reported.
     */
    private fun onEntryClick(setOnClickListener: (MemberListEntry, Int) -> Unit) {
        boundEntry?.let {
            setOnClickListener(it, 0)
        }
    }
}
