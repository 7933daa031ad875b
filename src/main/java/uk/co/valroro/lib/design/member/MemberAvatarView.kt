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
import uk.co.valroro.lib.design.DesignResources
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
            avatarView?.setPlaceholderTint(value)
        }

    var placeholderBackgroundTint = Color.WHITE
        set(value) {
            field = value
            avatarView?.setPlaceholderBackgroundTint(value)
        }

    var badgeContentTint = Color.WHITE
        set(value) {
            field = value
            badgeView?.setContentTint(value)
        }

    var badgeBackgroundTint = Color.WHITE
        set(value) {
            field = value
            // White is the default, so setting white leaves the card's existing background
            // untouched.
            if (value != Color.WHITE) {
                badgeView?.setCardBackgroundColor(value)
            }
        }

    /**
     * Null clears everything. Verified shows the tick and hides the badge. Otherwise the badge
     * shows when badgeText is not blank or a badge image exists. The content description is set
     * only in that last branch.
     */
    var avatar: MemberAvatar? by Delegates.observable<MemberAvatar?>(null) { _, _, avatar ->
        if (avatar == null) {
            avatarView?.setAvatar(null)
            badgeView?.setBadge(null)
            badgeView?.setText(null)
            badgeView?.isVisible = false
            tickView?.isVisible = false
        } else if (avatar.verified) {
            badgeView?.isVisible = false
            tickView?.isVisible = true
            avatarView?.setAvatar(avatar.avatar)
        } else {
            tickView?.isVisible = false
            avatarView?.setAvatar(avatar.avatar)
            avatarView?.contentDescription = context.getString(LibResources.string.avatarContentDescription, avatar.displayName)
            badgeView?.apply {
                avatar.badgeText.let { badgeText -> isVisible = !badgeText.isNullOrBlank() || avatar.badge != null }
                setBadge(avatar.badge)
                setText(avatar.badgeText)
            }
        }
        // Runs after every change because the branches above may show a badge before the size is
        // known.
        scheduleBadgeUpdate()
    }

    init {
        initViews()
    }

    private val canShowBadge: Boolean
        get() {
            // Both measured sides must be at least 72dp; at density 2.0 that is 144px.
            val canShowBadge = with(Density(context)) {
                val threshold72Dp = 72.dp.roundToPx()
                measuredHeight >= threshold72Dp && measuredWidth >= threshold72Dp
            }
            return canShowBadge
        }

    private fun scheduleBadgeUpdate() {
        // With a size or a finished layout, apply now. Otherwise wait for the next layout. Each
        // listener removes itself after one call, but several avatar changes before layout queue
        // one listener each.
        if (measuredHeight != 0 && measuredWidth != 0) {
            updateBadgeVisibility()
        } else if (isLaidOut && !isLayoutRequested) {
            updateBadgeVisibility()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    updateBadgeVisibility()
                }
            })
        }
    }

    private fun initViews() {
        inflate(context, DesignResources.layout.memberAvatarView, this)
        avatarView = findViewById(DesignResources.id.avatarView)
        tickView = findViewById<TickView>(DesignResources.id.tickView).apply {
            setTickColor(ContextCompat.getColor(context, android.R.color.white))
            setCheckedColor(ContextCompat.getColor(context, DesignResources.color.tickCheckedColor))
        }
        badgeView = findViewById(DesignResources.id.badgeView)
    }

    // Keeps the badge hidden while the view is too small to show it
    private fun updateBadgeVisibility() {
        // This can only hide the badge; a badge hidden by the avatar state stays hidden.
        val canShowBadge = canShowBadge && badgeView?.isVisible ?: false
        badgeView?.isVisible = canShowBadge
    }
}
