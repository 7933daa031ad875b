package uk.co.valroro.domain.wall.addpost

import androidx.fragment.app.Fragment
import androidx.fragment.app.b
import androidx.fragment.app.setFragmentResultListener
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.navigation.navigateToFragment

class PostOnWallNavigation {

    fun navigate(
        fragment: Fragment,
        data: PostOnWallViewModel.Args,
        onPostResult: ((groupKey: String?) -> Unit)? = null
    ) {
        // reset the request key before listening
        fragment.b(POST_ON_WALL_REQUEST_KEY)
        // The listener is registered before navigating so the result sent back is caught. A new
        // listener for the same key replaces the earlier one.
        fragment.setFragmentResultListener(POST_ON_WALL_REQUEST_KEY) { _, bundle ->
            // reset the request key once handled
            fragment.b(POST_ON_WALL_REQUEST_KEY)

            onPostResult?.invoke(bundle.getString(POST_ON_WALL_BUNDLE_KEY_GROUP_KEY))
        }

        // If the fragment has no activity, no navigation happens but the listener stays
        // registered.
        fragment.activity?.findNavController2()?.navigateToFragment(
            R.id.r,
            PostOnWallFragment.createArgs(data)
        )
    }

    companion object {
        const val POST_ON_WALL_REQUEST_KEY = "on_post_change"
        const val POST_ON_WALL_BUNDLE_KEY_GROUP_KEY = "group_key"
    }
}
