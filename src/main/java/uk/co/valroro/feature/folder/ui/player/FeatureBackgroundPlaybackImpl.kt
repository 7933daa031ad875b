/*
 * Provides the background-playback flag as an app-wide singleton that always reports enabled. A
 * nested Hilt module binds it so any injected FeatureBackgroundPlayback gets this implementation.
 */
package uk.co.valroro.feature.folder.ui.player

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureBackgroundPlaybackImpl @Inject constructor(): FeatureBackgroundPlayback {
    override fun isBackgroundPlaybackEnabled(): Boolean = true

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bind(impl: FeatureBackgroundPlaybackImpl): FeatureBackgroundPlayback
    }
}
