package uk.co.valroro.lib.pubnub

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

/**
 * Binds PubNubClientImpl wherever PubNubClient is injected.
 */
@Module
@InstallIn
abstract class PubNubClientModule {

    @Binds
    abstract fun bindPubNubClient(impl: PubNubClientImpl): PubNubClient
}
