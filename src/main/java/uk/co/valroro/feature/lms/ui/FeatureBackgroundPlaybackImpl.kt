/*
 * Supplies the singleton FeatureBackgroundPlayback for injection. The nested module binds this
 * class to the interface, and its answer is always true.
 */
package uk.co.valroro.feature.lms.ui

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureBackgroundPlaybackImpl @Inject constructor() : FeatureBackgroundPlayback {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindBackgroundPlayback(impl: FeatureBackgroundPlaybackImpl): FeatureBackgroundPlayback
    }


    override fun isBackgroundPlaybackEnabled(): Boolean = true
}
