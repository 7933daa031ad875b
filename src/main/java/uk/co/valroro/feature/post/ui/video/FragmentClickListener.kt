/*
 * Routes a click to a PostVideoPlayerFragment share handler by action: 0 to Facebook, 1 to
 * Twitter, any other value to onAllShare, each given ref, fragment and view.
 */
package uk.co.valroro.feature.post.ui.video

import android.view.View
import kotlin.jvm.internal.Ref

class FragmentClickListener(
    val ref: Ref.ObjectRef<*>,
    val fragment: PostVideoPlayerFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> PostVideoPlayerFragment.onFacebookShare(ref, fragment, view)
            1 -> PostVideoPlayerFragment.onTwitterShare(ref, fragment, view)
            else -> PostVideoPlayerFragment.onAllShare(ref, fragment, view)
        }
    }
}
