/*
 * Declares a factory for ExoPlayer instances and binds it to ExoPlayerFactoryImpl in the fragment
 * component. Callers may wrap the data source factory and adjust the builder before the player is
 * built.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

interface ExoPlayerFactory {
    /**
     * The defaults leave the data source factory unchanged and the builder untouched.
     */
    fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory = { it },
        configure: (ExoPlayer.Builder) -> Unit = {},
    ): ExoPlayer

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindExoPlayerFactory(
            impl: ExoPlayerFactoryImpl,
        ): ExoPlayerFactory
    }
}
