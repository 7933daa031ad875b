/*
 * Builds pause-only player controllers for the injected fragment and binds that factory in Hilt's
 * fragment component. Each controller keeps the one connection made by connectToFragment at
 * creation.
 */
package uk.co.valroro.feature.livestream.ui

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import uk.co.valroro.feature.folder.ui.player.connectToFragment

class FolderPlayerControllerFactory @Inject constructor(
    private val fragment: Fragment
) : FolderPlayerController.Factory {

    override fun create(): FolderPlayerController {
        val connection = fragment.connectToFragment()

        return object : FolderPlayerController {

            override fun pause() {
                // The pause is not immediate: each call adds an observer tied to the view
                // lifecycle, so it needs a fragment view and acts when playerData delivers a
                // player.
                connection.playerData.observe(fragment.viewLifecycleOwner) { player ->
                    player.pause()
                }
            }

        }
    }

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindFactory(factory: FolderPlayerControllerFactory): FolderPlayerController.Factory

    }

}
