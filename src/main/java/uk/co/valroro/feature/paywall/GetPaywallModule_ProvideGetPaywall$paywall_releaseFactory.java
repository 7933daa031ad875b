/*
 * Provides a GetPaywall by taking a CachedGetPaywall from its provider and handing it to
 * GetPaywallModule.provideGetPaywall. get() asks the provider for a CachedGetPaywall on every
 * call, so whether callers share one instance depends on how that provider is scoped.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.CachedGetPaywall;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory implements Factory<GetPaywall> {
  /**
   * module and paywallProvider are fixed at construction and reused by every get() call.
   */
  private final GetPaywallModule module;

  private final Provider<CachedGetPaywall> paywallProvider;

  public GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory(GetPaywallModule module,
      Provider<CachedGetPaywall> paywallProvider) {
    this.module = module;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public GetPaywall get() {
    // The provider is read lazily here rather than in the constructor, so building the factory
    // does not yet create a CachedGetPaywall.
    return provideGetPaywall(module, paywallProvider.get());
  }

  public static GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory create(
      GetPaywallModule module, Provider<CachedGetPaywall> paywallProvider) {
    return new GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory(module, paywallProvider);
  }

  /**
   * Module method wraps CachedGetPaywall as the GetPaywall interface; its result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GetPaywall provideGetPaywall(GetPaywallModule instance, CachedGetPaywall paywall) {
    GetPaywall getPaywall = instance.provideGetPaywall(paywall);
    Preconditions.checkNotNullFromProvides(getPaywall);
    return getPaywall;
  }
}
