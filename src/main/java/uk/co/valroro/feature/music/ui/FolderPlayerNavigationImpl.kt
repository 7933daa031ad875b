/*
 * Meets this module's navigation contract by forwarding to the folder feature's player navigation.
 * Hilt binds it at activity scope.
 */
package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

class FolderPlayerNavigationImpl @Inject constructor(
    private val delegate: uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
) : FolderPlayerNavigation {

    /**
     * Lets activity-scoped code inject FolderPlayerNavigation and receive this class.
     */
    @dagger.Module
    @InstallIn(ActivityComponent::class)
    abstract class Module {
        @Binds
        abstract fun bind(impl: FolderPlayerNavigationImpl): FolderPlayerNavigation
    }

    /**
     * The second argument is passed on positionally as the folder id the contract declares.
     */
    override fun createIntent(context: Context, albumId: String, childId: String): Intent {
        return delegate.createPlayerIntent(context, albumId, childId)
    }
}
