/*
 * Tells Hilt to supply PubNubClientImpl wherever PubNubClient is injected within the singleton
 * component.
 */
package uk.co.valroro.lib.pubnub

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PubNubClientModule {

    @Binds
    abstract fun bindPubNubClient(impl: PubNubClientImpl): PubNubClient
}
