/*
 * Builds PrepareMediaItems instances for Dagger from an RxNetwork provider and a
 * RedirectHeadRequest provider. Both are resolved once per get call and passed straight to
 * newInstance; no scope is recorded, so every call produces a new object whose dependencies are
 * whatever the providers return.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrepareMediaItems_Factory implements Factory<PrepareMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  public PrepareMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public PrepareMediaItems get() {
    // RxNetwork is resolved before RedirectHeadRequest, the order the PrepareMediaItems
    // constructor expects.
    return newInstance(rxNetworkProvider.get(), redirectHeadRequestProvider.get());
  }

  public static PrepareMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new PrepareMediaItems_Factory(rxNetworkProvider, redirectHeadRequestProvider);
  }

  /**
   * Builds the object from existing dependencies without providers.
   */
  public static PrepareMediaItems newInstance(RxNetwork rxNetwork,
      RedirectHeadRequest redirectHeadRequest) {
    return new PrepareMediaItems(rxNetwork, redirectHeadRequest);
  }
}
