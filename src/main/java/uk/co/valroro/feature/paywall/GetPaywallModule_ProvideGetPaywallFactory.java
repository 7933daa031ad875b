// Dagger factory for uk.co.valroro.feature.paywall.GetPaywallModule.provideGetPaywall, under the name the generated component calls.
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds GetPaywall by taking a CachedGetPaywall from its provider on each get and passing it to
 * the module's provideGetPaywall.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetPaywallModule_ProvideGetPaywallFactory implements Factory<uk.co.valroro.feature.paywall.domain.GetPaywall> {
  private final uk.co.valroro.feature.paywall.GetPaywallModule module;
  private final Provider<uk.co.valroro.feature.paywall.data.CachedGetPaywall> p0Provider;

  public GetPaywallModule_ProvideGetPaywallFactory(uk.co.valroro.feature.paywall.GetPaywallModule module, Provider<uk.co.valroro.feature.paywall.data.CachedGetPaywall> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.paywall.domain.GetPaywall get() {
    // Each get asks the provider again, so whether the CachedGetPaywall is shared depends on that
    // provider's binding.
    return provideGetPaywall(module, p0Provider.get());
  }

  // Static creator the component uses in place of the constructor.
  public static GetPaywallModule_ProvideGetPaywallFactory create(uk.co.valroro.feature.paywall.GetPaywallModule module, Provider<uk.co.valroro.feature.paywall.data.CachedGetPaywall> p0Provider) {
    return new GetPaywallModule_ProvideGetPaywallFactory(module, p0Provider);
  }

  public static uk.co.valroro.feature.paywall.domain.GetPaywall provideGetPaywall(uk.co.valroro.feature.paywall.GetPaywallModule instance, uk.co.valroro.feature.paywall.data.CachedGetPaywall p0) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPaywall(p0));
  }
}
