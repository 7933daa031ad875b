/*
 * Shows three animated counters for followings, followers and posts inside a card whose stroke is
 * tinted from the theme. Assigning data or attaching to a window runs the same three updates. Each
 * update reads the count its text view currently shows and animates only when that differs from
 * the new value, so reassigning unchanged numbers causes no animation. A detached view only stores
 * the data, and onAttachedToWindow applies it later. Only the followers and followings containers
 * accept click callbacks.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.daasuu.cat.CountAnimationTextView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R

class ProfileHeaderNumbers @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment runs the updates, even with equal numbers; unchanged counts are filtered
     * per field in the update methods, not here.
     */
    var data: Data? = null
        set(value) {
            field = value

            if (value != null && isAttachedToWindow) {
                updateFollowingsCount(value)
                updatePostsCount(value)
                updateFollowersCount(value)
            }
        }

    private val postsCountView: CountAnimationTextView?
    private val postsLabel: TextView?

    private val followersView: View?
    private val followersCountView: CountAnimationTextView?
    private val followersLabel: TextView?

    private val followingsView: View?
    private val followingsCountView: CountAnimationTextView?
    private val followingsLabel: TextView?

    private val countsRow: View?

    init {
        inflate(getContext(), R.layout.view_profile_header_numbers, this)
        findViewById<MaterialCardView>(R.id.profile_numbers_card).let { card ->
            val colorInt = ThemeColor.POST_DETAIL.colorInt(context)
            // The stroke is the post-detail theme color at 10% alpha.
            card.strokeColor = colorInt.withAlpha(0.1f)
        }

        countsRow = findViewById(R.id.counts_row)

        followersView = findViewById(R.id.followers_container)
        followingsView = findViewById(R.id.followings_container)

        postsCountView = findViewById(R.id.posts_count)
        postsLabel = findViewById(R.id.posts_label)

        followersCountView = findViewById(R.id.followers_count)
        followersLabel = findViewById(R.id.followers_label)

        followingsCountView = findViewById(R.id.followings_count)
        followingsLabel = findViewById(R.id.followings_label)
    }

    private fun updateFollowersCount(data: Data) {
        // The shown text is the starting point, so a view showing 12 that receives 15 followers
        // animates from 12 to 15, while receiving 12 again does nothing; a missing view counts as
        // 0.
        val currentCount = followersCountView?.text?.toString()?.toInt() ?: 0
        if (currentCount != data.followers) {
            animateCount(followersCountView, currentCount, data.followers)
        }
    }

    /**
     * A null view is ignored, so a layout without one of the counters just skips that counter.
     */
    private fun animateCount(view: CountAnimationTextView?, from: Int, to: Int) {
        // A new target that arrives while the view is animating is retried on the next frame,
        // starting from the shown count, until the running animation has ended.
        if (view != null && !view.isAnimating) {
            view.countAnimation(from, to)
        } else if (view != null) {
            view.postOnAnimation {
                animateCount(view, view.text?.toString()?.toInt() ?: 0, to)
            }
        }
    }

    private fun updateFollowingsCount(data: Data) {
        val currentCount = followingsCountView?.text?.toString()?.toInt() ?: 0
        if (currentCount != data.followings) {
            animateCount(followingsCountView, currentCount, data.followings)
        }
    }

    private fun updatePostsCount(data: Data) {
        val currentCount = postsCountView?.text?.toString()?.toInt() ?: 0
        if (currentCount != data.posts) {
            animateCount(postsCountView, currentCount, data.posts)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the same per-count updates as the data setter, in the same order, so data assigned
        // while detached appears once the view is attached.
        data?.let(this::updateFollowingsCount)
        data?.let(this::updatePostsCount)
        data?.let(this::updateFollowersCount)
    }

    /**
     * Each call replaces the previous listener on the followings container, and does nothing if
     * the container is absent.
     */
    fun setOnFollowingsClickedListener(callback: () -> Unit) {
        followingsView?.setOnClickListener {
            callback()
        }
    }

    fun setOnFollowersClickedListener(callback: () -> Unit) {
        followersView?.setOnClickListener {
            callback()
        }
    }

    /**
     * A plain class, so two instances with equal numbers are not equal; only its fields are read
     * here.
     */
    class Data(val followings: Int, val followers: Int, val posts: Int)
}
