/*
 * Supplies an RxNetwork for dependency injection. get() pulls the Application from its provider
 * and passes it to the static method, which asks the RxNetworkModule singleton for the instance.
 * create() and the constructor only wrap the provider, so no Application is fetched until get()
 * runs.
 */
package uk.co.valroro.lib.rx.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory implements Factory<RxNetwork> {
  private final Provider<Application> applicationProvider;

  public RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxNetwork get() {
    // Each call fetches the Application from the provider again and asks the module again, so
    // nothing is cached in this factory.
    return provideRxNetwork$rx_network_release(applicationProvider.get());
  }

  public static RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory create(
      Provider<Application> applicationProvider) {
    return new RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(applicationProvider);
  }

  public static RxNetwork provideRxNetwork$rx_network_release(Application application) {
    RxNetwork network = RxNetworkModule.INSTANCE.provideRxNetwork(application);
    Preconditions.checkNotNullFromProvides(network);
    return network;
  }
}
