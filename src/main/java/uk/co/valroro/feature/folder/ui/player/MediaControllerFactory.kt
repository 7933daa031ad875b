/*
 * Supplies MediaController instances through an injectable factory, whose implementation wraps
 * MediaController.Builder.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

// Factory for obtaining a MediaController.
interface MediaControllerFactory {
    fun createController(context: Context, token: SessionToken): ListenableFuture<MediaController>

    class Impl @Inject constructor() : MediaControllerFactory {
        // The future completes once the controller has connected to the session named by the
        // token; releasing it is left to the caller.
        override fun createController(
            context: Context,
            token: SessionToken,
        ): ListenableFuture<MediaController> = MediaController
            .Builder(context, token)
            .buildAsync()
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindControllerFactory(impl: Impl): MediaControllerFactory
    }
}
