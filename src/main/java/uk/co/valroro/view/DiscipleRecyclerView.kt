/*
 * A list that reports each adapter position once when it comes into view, and tells the listener
 * about a rightward swipe made while the first item is visible. It can also be told to take every
 * touch from its children. reportedPositions is shared by the scroll callback, the delayed update
 * and clearReportedPositions. A position is dropped when it leaves the screen, so it is reported
 * again when it returns. Visibility and swipe checks apply only with a LinearLayoutManager.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class DiscipleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    var listener: DiscipleRecyclerViewListener? = null
    private var touchStartX = 0f
    private var touchCurrentX = 0f
    /**
     * Positions already reported that are still on screen.
     */
    private val reportedPositions = mutableListOf<Int>()

    /**
     * When true, every touch is intercepted, so children receive none.
     */
    var interceptTouchEvent: Boolean = false

    private fun reportVisiblePositions() {
        val layoutManager = this.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // Both ends are -1 when nothing is visible; the i >= 0 check then skips that value.
            val visibleRange = first..last

            // Example: with 3, 4 and 5 reported and 4..7 now visible, 3 is dropped and only 6 and
            // 7 are reported.
            reportedPositions.removeAll { it !in visibleRange }

            for (i in first..last) {
                if (i >= 0 && !reportedPositions.contains(i)) {
                    reportedPositions.add(i)
                    listener?.onItemVisible(i )
                }
            }
        }
    }

    /**
     * Positions still on screen are reported again at the next scroll or scheduled update.
     */
    fun clearReportedPositions() {
        reportedPositions.clear()
    }

    fun scheduleVisibleItemsUpdate() {
        // Runs on the main thread after 500 ms. Each call queues its own run.
        Handler(Looper.getMainLooper()).postDelayed({ reportVisiblePositions() }, 500)
    }

    /**
     * An exception thrown while drawing a child is printed and swallowed, and false is returned.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        try {
            return super.drawChild(canvas, child, drawingTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = e.x
                touchCurrentX = e.x
            }
            MotionEvent.ACTION_MOVE -> touchCurrentX = e.x
        }

        // Positive for a movement to the right, in pixels.
        val swipeDistance = touchCurrentX - touchStartX
        if (swipeDistance > 50) {
            val layoutManager = this.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition == 0) {
                    listener?.onSwipeRightAtStart()
                }
            }
            // These values keep the distance negative until the next ACTION_DOWN, so the swipe
            // fires at most once per gesture.
            touchStartX = Float.MAX_VALUE
            touchCurrentX = 0f;
        }

        return if (interceptTouchEvent)
            true
        else
            super.onInterceptTouchEvent(e)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Each scroll step checks which positions are visible again.
        reportVisiblePositions()
    }

}
