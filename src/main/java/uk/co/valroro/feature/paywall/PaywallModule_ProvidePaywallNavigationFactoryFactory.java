/*
 * Provides a PaywallNavigation.Factory by passing an OnPurchaseComplete callback into
 * PaywallModule.providePaywallNavigationFactory. get() pulls a callback from its provider and
 * delegates to the static method, so each call can yield a new factory bound to whatever callback
 * the provider returns at that moment.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallModule_ProvidePaywallNavigationFactoryFactory implements Factory<PaywallNavigation.Factory> {
  /**
   * Both dependencies are set once in the constructor; create() only forwards them and keeps no
   * shared instance.
   */
  private final PaywallModule module;

  private final Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider;

  public PaywallModule_ProvidePaywallNavigationFactoryFactory(PaywallModule module,
      Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider) {
    this.module = module;
    this.onPurchaseCompleteProvider = onPurchaseCompleteProvider;
  }

  @Override
  public PaywallNavigation.Factory get() {
    // The callback is resolved when get() runs, not at construction, so the provider's scope
    // decides whether successive factories share one callback.
    return providePaywallNavigationFactory(module, onPurchaseCompleteProvider.get());
  }

  public static PaywallModule_ProvidePaywallNavigationFactoryFactory create(PaywallModule module,
      Provider<PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider) {
    return new PaywallModule_ProvidePaywallNavigationFactoryFactory(module, onPurchaseCompleteProvider);
  }

  /**
   * Static path for callers that already hold the callback. The module result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PaywallNavigation.Factory providePaywallNavigationFactory(PaywallModule instance,
      PaywallNavigation.OnPurchaseComplete onPurchaseComplete) {
    PaywallNavigation.Factory factory = instance.providePaywallNavigationFactory(onPurchaseComplete);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
