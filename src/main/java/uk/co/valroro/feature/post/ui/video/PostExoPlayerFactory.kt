/*
 * Builds an ExoPlayer for a context, with optional setup and teardown blocks; Hilt binds
 * PostExoPlayerFactoryImpl to it.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

interface PostExoPlayerFactory {
    /**
     * Both hooks default to empty blocks, so callers can omit them.
     */
    fun create(
        context: Context,
        onSetup: ExoPlayer.() -> Unit = {},
        onTeardown: ExoPlayer.() -> Unit = {}
    ): ExoPlayer

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindFactory(impl: PostExoPlayerFactoryImpl): PostExoPlayerFactory
    }
}
