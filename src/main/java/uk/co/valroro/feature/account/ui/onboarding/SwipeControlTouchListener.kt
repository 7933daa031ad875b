/*
 * Lets a RecyclerView's swipes be allowed or blocked according to a direction set through
 * setSwipeDirection. Returning true from onInterceptTouchEvent claims the gesture, and
 * onTouchEvent ignores it, so the RecyclerView never scrolls. The start X is recorded on down so
 * that later moves can be compared with it.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class SwipeControlTouchListener : RecyclerView.OnItemTouchListener {

    private var direction = SwipeDirection.ALL
    private var startX: Float = 0F

    /**
     * ALL never claims a gesture, and NONE claims every one.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        return !shouldInterceptSwipe(event)
    }

    private fun shouldInterceptSwipe(event: MotionEvent): Boolean {
        return when (direction) {
            SwipeDirection.ALL -> true
            SwipeDirection.NONE -> false
            else -> {
                when (event.action) {
                    // startX persists between gestures, so moves before any down are measured from
                    // the previous value.
                    MotionEvent.ACTION_DOWN -> startX = event.x
                    MotionEvent.ACTION_MOVE -> try {
                        val dX = event.x - startX
                        // For example, with LEFT set, a down at x=100 followed by a move to 80
                        // gives dX=-20, and the gesture is claimed.
                        if (dX > 0 && direction == SwipeDirection.RIGHT ||
                            dX < 0 && direction == SwipeDirection.LEFT
                        ) {
                            return false
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to detect swipe direction")
                    }
                }
                true
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    fun setSwipeDirection(direction: SwipeDirection) {
        this.direction = direction
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    enum class SwipeDirection {
        ALL,
        LEFT,
        RIGHT,
        NONE
    }
}
