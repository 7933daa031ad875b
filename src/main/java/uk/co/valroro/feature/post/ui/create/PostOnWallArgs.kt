/*
 * Parcelable arguments for the post-on-wall screen, holding the group key, an optional post or
 * live stream id and a reveal point that fromView takes from a view's centre.
 */
package uk.co.valroro.feature.post.ui.create

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class PostOnWallArgs(
    val groupKey: String,
    val postId: String? = null,
    val liveStreamId: String? = null,
    val revealX: Int = 0,
    val revealY: Int = 0,
    // PostOnWallNavigation listens for the screen's result, so the screen sends it when done.
    val returnsResult: Boolean = true
) : Parcelable {

    companion object {
        fun fromView(view: View, groupKey: String, postId: String? = null): PostOnWallArgs {
            val (revealX, revealY) = view.centerOf()
            return PostOnWallArgs(
                groupKey = groupKey,
                postId = postId,
                revealX = revealX,
                revealY = revealY
            )
        }

        /**
         * View.x and y are the view's position in its parent plus translation, and width / 2 is
         * integer division, so x = 10.4 with width = 101 gives 10.4 + 50 = 60.4, rounded to 60.
         */
        private fun View.centerOf(): Pair<Int, Int> {
            val revealX = (x + width / 2).roundToInt()
            val revealY = (y + height / 2).roundToInt()
            return revealX to revealY
        }
    }
}
