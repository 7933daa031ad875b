// Dagger factory for uk.co.valroro.lib.rx.network.RxNetworkModule.provideRxNetwork, under the name the generated component calls.
package uk.co.valroro.lib.rx.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RxNetworkModule_ProvideRxNetworkFactory implements Factory<uk.co.valroro.lib.rx.network.RxNetwork> {
  // The Application is read from this provider only when get() builds an RxNetwork.
  private final Provider<android.app.Application> p0Provider;

  public RxNetworkModule_ProvideRxNetworkFactory(Provider<android.app.Application> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.lib.rx.network.RxNetwork get() {
    // This factory builds a new RxNetwork on every get(). The single shared instance required by
    // @Singleton is enforced by the component that wraps this factory.
    return provideRxNetwork(p0Provider.get());
  }

  public static RxNetworkModule_ProvideRxNetworkFactory create(Provider<android.app.Application> p0Provider) {
    return new RxNetworkModule_ProvideRxNetworkFactory(p0Provider);
  }

  public static uk.co.valroro.lib.rx.network.RxNetwork provideRxNetwork(android.app.Application p0) {
    // The static form builds an RxNetwork straight from an Application. A null from
    // RxNetworkModule throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.rx.network.RxNetworkModule.INSTANCE.provideRxNetwork(p0));
  }
}
