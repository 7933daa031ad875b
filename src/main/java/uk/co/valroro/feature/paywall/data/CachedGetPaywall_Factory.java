/*
 * Builds CachedGetPaywall from a GetPaywallNetwork taken from a Provider. The Singleton scope is
 * enforced by the component that uses this factory, not here: get() reads the provider and
 * constructs a new object on every call.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CachedGetPaywall_Factory implements Factory<CachedGetPaywall> {
  private final Provider<GetPaywallNetwork> networkProvider;

  public CachedGetPaywall_Factory(Provider<GetPaywallNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public CachedGetPaywall get() {
    // The network dependency is resolved only when get() runs, not when the factory is created, so
    // its own binding decides whether it is shared.
    return newInstance(networkProvider.get());
  }

  public static CachedGetPaywall_Factory create(Provider<GetPaywallNetwork> networkProvider) {
    return new CachedGetPaywall_Factory(networkProvider);
  }

  public static CachedGetPaywall newInstance(GetPaywallNetwork network) {
    return new CachedGetPaywall(network);
  }
}
