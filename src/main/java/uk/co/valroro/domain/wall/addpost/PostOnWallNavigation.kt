package uk.co.valroro.domain.wall.addpost

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.message.ui.CircularReveal
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.kernel.ext.findNavController2

class PostOnWallNavigation @Inject constructor() {

    fun navigate(
        fragment: Fragment,
        data: PostOnWallArgs,
        onPostResult: ((groupKey: String?) -> Unit)? = null
    ) {
        // reset the request key before listening
        fragment.clearFragmentResultListener(POST_ON_WALL_REQUEST_KEY)
        // The listener is registered before navigating so the result sent back is caught. A new
        // listener for the same key replaces the earlier one.
        fragment.setFragmentResultListener(POST_ON_WALL_REQUEST_KEY) { _, bundle ->
            // reset the request key once handled
            fragment.clearFragmentResultListener(POST_ON_WALL_REQUEST_KEY)

            onPostResult?.invoke(bundle.getString(POST_ON_WALL_BUNDLE_KEY_GROUP_KEY))
        }

        // If the fragment has no activity, no navigation happens but the listener stays
        // registered.
        // The screen is the create/edit post fragment that the app's wiring builds; its arguments
        // carry the args under "internal_args" with the circular reveal's start point.
        fragment.activity?.findNavController2()?.navigate(
            R.id.post_on_wall_fragment,
            bundleOf("internal_args" to data).apply { putAll(CircularReveal.createArgs(data.revealX, data.revealY)) }
        )
    }

    companion object {
        const val POST_ON_WALL_REQUEST_KEY = "on_post_change"
        const val POST_ON_WALL_BUNDLE_KEY_GROUP_KEY = "group_key"
    }
}
