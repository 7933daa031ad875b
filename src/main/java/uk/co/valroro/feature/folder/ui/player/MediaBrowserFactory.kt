/*
 * Supplies MediaBrowser instances through an injectable factory, whose implementation wraps
 * MediaBrowser.Builder.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

// Factory for obtaining a MediaBrowser.
interface MediaBrowserFactory {
    fun createBrowser(context: Context, token: SessionToken): ListenableFuture<MediaBrowser>

    class Impl @Inject constructor() : MediaBrowserFactory {
        // The future completes once the browser has connected to the session named by the token;
        // releasing it is left to the caller.
        override fun createBrowser(
            context: Context,
            token: SessionToken,
        ): ListenableFuture<MediaBrowser> = MediaBrowser
            .Builder(context, token)
            .buildAsync()
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindBrowserFactory(impl: Impl): MediaBrowserFactory
    }
}
