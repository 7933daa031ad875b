/*
 * Sets the Network field on a LivestreamBroadcastActivity. injectMembers takes one value from the
 * held provider on each call and writes it through injectNetwork.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.connectivity.Network;

@QualifierMetadata
@DaggerGenerated
public final class LivestreamBroadcastActivity_MembersInjector implements MembersInjector<LivestreamBroadcastActivity> {
    private final Provider<Network> networkProvider;

    public LivestreamBroadcastActivity_MembersInjector(Provider<Network> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<LivestreamBroadcastActivity> create(Provider<Network> networkProvider) {
        return new LivestreamBroadcastActivity_MembersInjector(networkProvider);
    }

    @Override
    public void injectMembers(LivestreamBroadcastActivity instance) {
        // The provider is asked on every injectMembers call, so whether instances share a Network
        // depends on that provider's scope.
        injectNetwork(instance, this.networkProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity.network")
    public static void injectNetwork(LivestreamBroadcastActivity instance, Network network) {
        // Assigns the field directly, so network must be reachable from this package, and a second
        // injection overwrites it.
        instance.network = network;
    }
}
