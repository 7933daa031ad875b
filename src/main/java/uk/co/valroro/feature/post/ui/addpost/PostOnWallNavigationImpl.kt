package uk.co.valroro.feature.post.ui.addpost

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uk.co.valroro.feature.message.ui.CircularReveal
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

class PostOnWallNavigationImpl @Inject constructor() : PostOnWallNavigation {

    override fun open(fragment: Fragment, args: PostOnWallArgs, action: (String?) -> Unit) {
        // The listener is registered before navigating so the result sent back is caught.
        fragment.parentFragmentManager.setFragmentResultListener(
            POST_CHANGE_RESULT_KEY,
            fragment
        ) { requestKey, bundle -> handleFragmentResult(fragment, action, requestKey, bundle) }
        fragment.findNavController().navigate(
            R.id.post_on_wall_fragment,
            bundleOf("internal_args" to args).apply { putAll(CircularReveal.createArgs(args.revealX, args.revealY)) }
        )
    }

    companion object {
        // The keys and the bundle of PostOnWallFragment's companion, which is not in the build yet.
        private const val POST_CHANGE_RESULT_KEY = "on_post_change"
        private const val GROUP_KEY_ARG = "group_key"

        @JvmStatic
        fun handleFragmentResult(fragment: Fragment, action: (String?) -> Unit, requestKey: String, bundle: Bundle) {
            fragment.parentFragmentManager.clearFragmentResultListener(requestKey)
            action(bundle.getString(GROUP_KEY_ARG))
        }
    }
}
