/*
 * Builds PaywallViewModel instances for Dagger. The constructor stores nine providers, and get()
 * asks each for a value and hands them to newInstance in the view model constructor's order.
 * create() is the static entry point that wraps given providers. newInstance lets callers that
 * already hold the values skip the providers.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.purchase.domain.PurchaseItem;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata("uk.co.valroro.feature.paywall.MultiTierMode")
@DaggerGenerated
public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  /**
   * The nine providers are kept unchanged and read only in get(), one call each per view model
   * built.
   */
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<PurchaseItem> itemProvider;

  private final Provider<PaywallUIEntity.Mapper> mapperProvider;

  private final Provider<IsPremiumApp> premiumAppProvider;

  private final Provider<RxNetwork> networkProvider;

  /**
   * Supplies the boxed Boolean that get() unboxes into the shouldUseRichTextDescriptionHtml
   * parameter. A provider returning null would throw NullPointerException at that point.
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<AnalyticsClient> analyticsProvider;

  private final Provider<SentryPaywallLogger> loggerProvider;

  public PaywallViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<GetPaywall> paywallProvider, Provider<PurchaseItem> itemProvider,
      Provider<PaywallUIEntity.Mapper> mapperProvider,
      Provider<IsPremiumApp> premiumAppProvider, Provider<RxNetwork> networkProvider,
      Provider<Boolean> flagProvider, Provider<AnalyticsClient> analyticsProvider,
      Provider<SentryPaywallLogger> loggerProvider) {
    this.handleProvider = handleProvider;
    this.paywallProvider = paywallProvider;
    this.itemProvider = itemProvider;
    this.mapperProvider = mapperProvider;
    this.premiumAppProvider = premiumAppProvider;
    this.networkProvider = networkProvider;
    this.flagProvider = flagProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PaywallViewModel get() {
    // Every call pulls from every provider. Whether dependencies are shared between view models
    // therefore depends on each provider's own scope, not on this factory.
    return newInstance(handleProvider.get(), paywallProvider.get(), itemProvider.get(), mapperProvider.get(), premiumAppProvider.get(), networkProvider.get(), flagProvider.get(), analyticsProvider.get(), loggerProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the no-argument factories in this package that
   * reuse one instance.
   */
  public static PaywallViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<GetPaywall> paywallProvider, Provider<PurchaseItem> itemProvider,
      Provider<PaywallUIEntity.Mapper> mapperProvider,
      Provider<IsPremiumApp> premiumAppProvider, Provider<RxNetwork> networkProvider,
      Provider<Boolean> flagProvider, Provider<AnalyticsClient> analyticsProvider,
      Provider<SentryPaywallLogger> loggerProvider) {
    return new PaywallViewModel_Factory(handleProvider, paywallProvider, itemProvider, mapperProvider, premiumAppProvider, networkProvider, flagProvider, analyticsProvider, loggerProvider);
  }

  /**
   * The flag is a primitive boolean here, so callers of this path cannot pass null for it.
   */
  public static PaywallViewModel newInstance(SavedStateHandle handle, GetPaywall paywall,
      PurchaseItem item, PaywallUIEntity.Mapper mapper, IsPremiumApp premiumApp,
      RxNetwork network, boolean shouldUseRichTextDescriptionHtml, AnalyticsClient analytics,
      SentryPaywallLogger logger) {
    return new PaywallViewModel(handle, paywall, item, mapper, premiumApp, network, shouldUseRichTextDescriptionHtml, analytics, logger);
  }
}
