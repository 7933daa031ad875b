package uk.co.valroro.feature.gif.domain

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Supplies the GIPHY key to the GIF requests. This build carries no key, so the requests go out
 * with an empty one.
 */
@Module
@InstallIn(SingletonComponent::class)
object GiphyKeyModule {
    @Provides
    fun giphyKey(): GiphyKey.Provider = object : GiphyKey.Provider {
        override val key: String = ""
    }
}
