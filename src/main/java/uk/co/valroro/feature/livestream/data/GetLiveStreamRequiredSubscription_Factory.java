/*
 * Dagger factory that builds GetLiveStreamRequiredSubscription from three providers:
 * configuration, paywall and required subscription. The constructor or create stores the
 * providers, and each get resolves all three and passes them to newInstance, which calls the
 * constructor directly. The factory keeps no instance of its own, so whether callers share objects
 * depends entirely on the providers it was given.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetLiveStreamRequiredSubscription_Factory implements Factory<GetLiveStreamRequiredSubscription> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetRequiredSubscription> requiredSubscriptionProvider;

  public GetLiveStreamRequiredSubscription_Factory(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    this.configurationProvider = configurationProvider;
    this.paywallProvider = paywallProvider;
    this.requiredSubscriptionProvider = requiredSubscriptionProvider;
  }

  // Calls the providers on every call, in constructor order: configuration, then paywall, then
  // required subscription. A provider that returns a new object each time therefore gives each
  // result its own dependency.
  @Override
  public GetLiveStreamRequiredSubscription get() {
    return newInstance(configurationProvider.get(), paywallProvider.get(), requiredSubscriptionProvider.get());
  }

  public static GetLiveStreamRequiredSubscription_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    return new GetLiveStreamRequiredSubscription_Factory(configurationProvider, paywallProvider, requiredSubscriptionProvider);
  }

  // Lets callers that already hold the three dependencies build the use case without any
  // providers.
  public static GetLiveStreamRequiredSubscription newInstance(GetConfiguration configuration,
      GetPaywall paywall, GetRequiredSubscription requiredSubscription) {
    return new GetLiveStreamRequiredSubscription(configuration, paywall, requiredSubscription);
  }
}
