/*
 * Shows the current account's avatar in the given ImageView through the Glide-based displayer, and
 * does nothing when no current account is available; the implementation is nested in a Hilt
 * module.
 */
package uk.co.valroro.domain.wall.addpost

import android.widget.ImageView
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.post.ui.create.LoadAvatar
import uk.co.valroro.image.GlideImageDisplayer

@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class LoadAvatarModule {

    class Impl(private val accountRepository: AccountRepository) : LoadAvatar {

        override fun loadAvatar(imageView: ImageView) {
            // When currentAccount() yields null, this returns before touching the view, so the
            // view keeps whatever it already showed.
            val account = accountRepository.currentAccount() ?: return
            GlideImageDisplayer.displayAvatar(account.avatar, imageView)
        }
    }
}
