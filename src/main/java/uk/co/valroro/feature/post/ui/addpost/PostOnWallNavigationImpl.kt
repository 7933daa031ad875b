/*
 * Opens the post editor through the Navigation component and hands back the group key the editor
 * returns as a fragment result. open registers a result listener on the parent fragment manager,
 * tied to the calling fragment's lifecycle, and then navigates; handleFragmentResult clears that
 * listener before calling the action.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

class PostOnWallNavigationImpl @Inject constructor() : PostOnWallNavigation {

    override fun open(fragment: Fragment, args: PostOnWallArgs, action: (String?) -> Unit) {
        // The listener is registered before navigating so the result sent back is caught.
        fragment.parentFragmentManager.setFragmentResultListener(
            PostOnWallFragment.POST_CHANGE_RESULT_KEY,
            fragment
        ) { requestKey, bundle -> handleFragmentResult(fragment, action, requestKey, bundle) }
        fragment.findNavController().navigate(
            R.id.post_on_wall_fragment,
            PostOnWallFragment.newArgs(args)
        )
    }

    companion object {
        @JvmStatic
        fun handleFragmentResult(fragment: Fragment, action: (String?) -> Unit, requestKey: String, bundle: Bundle) {
            // Clearing first makes the listener fire once per open; the next open registers a new
            // one.
            fragment.parentFragmentManager.clearFragmentResultListener(requestKey)
            action(bundle.getString(PostOnWallFragment.GROUP_KEY_ARG))
        }
    }
}
