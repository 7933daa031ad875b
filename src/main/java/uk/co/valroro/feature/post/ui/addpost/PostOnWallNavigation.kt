package uk.co.valroro.feature.post.ui.addpost

import androidx.fragment.app.Fragment
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

/**
 * Opens the create/edit post screen; [action] gets the key of the group the post went to.
 */
interface PostOnWallNavigation {
    fun open(fragment: Fragment, args: PostOnWallArgs, action: (String?) -> Unit)
}
