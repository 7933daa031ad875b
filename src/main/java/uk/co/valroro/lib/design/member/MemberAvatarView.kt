/*
 * Shows a member's avatar with either a verified tick or a badge, driven by assigning a
 * MemberAvatar. Setting avatar updates the child views at once, then runs a size check, deferred
 * until a layout if the view has no size yet, that hides the badge when either side is under 72dp.
 * The tint properties store their value and forward it to the child views as it is set.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlin.properties.Delegates
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.TickView
import uk.co.valroro.lib.design.avatar.AvatarView
import uk.co.valroro.lib.design.badge.BadgeView
import uk.co.valroro.lib.resources.LibResources

class MemberAvatarView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var avatarView: AvatarView? = null
    private var tickView: TickView? = null
    private var badgeView: BadgeView? = null

    var placeholderTint = Color.WHITE
        set(value) {
            field = value
            avatarView?.placeholderTint = value
        }

    var placeholderBackgroundTint = Color.WHITE
        set(value) {
            field = value
            avatarView?.placeholderBackgroundTint = value
        }

    var badgeContentTint = Color.WHITE
        set(value) {
            field = value
            badgeView?.contentTint = value
        }

    var badgeBackgroundTint = Color.WHITE
        set(value) {
            field = value
            // White counts as no change, so setting white leaves the badge card's current
            // background colour.
            if (value != Color.WHITE) {
                badgeView?.setCardBackgroundColor(value)
            }
        }

    /**
     * Null clears everything; verified members show the tick and hide the badge; other members
     * hide the tick and show the badge only if it has non-blank text or an image.
     */
    var avatar: MemberAvatar? by Delegates.observable<MemberAvatar?>(null) { _, _, avatar ->
        if (avatar == null) {
            avatarView?.avatar = null
            badgeView?.badge = null
            badgeView?.text = null
            badgeView?.isVisible = false
            tickView?.isVisible = false
        } else if (avatar.verified) {
            badgeView?.isVisible = false
            tickView?.isVisible = true
            avatarView?.avatar = avatar.avatar
        } else {
            tickView?.isVisible = false
            avatarView?.avatar = avatar.avatar
            avatarView?.contentDescription = context.getString(uk.co.valroro.lib.resources.R.string.avatarContentDescription, avatar.displayName)
            badgeView?.apply {
                avatar.badgeText.let { badgeText -> isVisible = !badgeText.isNullOrBlank() || avatar.badge != null }
                badge = avatar.badge
                text = avatar.badgeText
            }
        }
        scheduleBadgeUpdate()
    }

    init {
        initViews()
    }

    /**
     * At a density of 2.0, 72dp is 144px, so both measured sides must be at least 144px.
     */
    private val canShowBadge: Boolean
        get() {
            return with(Density(context)) {
                val threshold72Dp = 72.dp.roundToPx()
                measuredHeight >= threshold72Dp && measuredWidth >= threshold72Dp
            }
        }

    private fun scheduleBadgeUpdate() {
        // A nonzero measured size, or a finished layout with none pending, allows an immediate
        // check; otherwise a one-shot listener waits for the next layout.
        if (measuredHeight != 0 && measuredWidth != 0) {
            updateBadgeVisibility()
        } else if (isLaidOut && !isLayoutRequested) {
            updateBadgeVisibility()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so each scheduled update runs the check
                    // once.
                    view.removeOnLayoutChangeListener(this)
                    updateBadgeVisibility()
                }
            })
        }
    }

    private fun initViews() {
        inflate(context, R.layout.member_avatar_view, this)
        avatarView = findViewById(R.id.avatarView)
        tickView = findViewById<TickView>(R.id.tickView).apply {
            tickColor = ContextCompat.getColor(context, android.R.color.white)
            checkedColor = ContextCompat.getColor(context, R.color.tickCheckedColor)
        }
        badgeView = findViewById(R.id.badgeView)
    }

    // Keeps the badge hidden while the view is too small to show it
    private fun updateBadgeVisibility() {
        // This can only hide the badge: a badge already hidden by the avatar setter stays hidden
        // even when the view is large enough.
        val canShowBadge = canShowBadge && badgeView?.isVisible ?: false
        badgeView?.isVisible = canShowBadge
    }
}
