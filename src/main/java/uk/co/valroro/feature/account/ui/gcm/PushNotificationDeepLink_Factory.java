/*
 * Supplies PushNotificationDeepLink instances for Dagger. Its single DeepLinkArgumentsFactory
 * dependency comes from a provider stored at construction, and each get() resolves that provider
 * and builds a new object through newInstance.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationDeepLink_Factory implements Factory<PushNotificationDeepLink> {
  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public PushNotificationDeepLink_Factory(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  @Override
  public PushNotificationDeepLink get() {
    // No instance is kept, so repeated calls return distinct objects built from the provider's
    // current value.
    return newInstance(deepLinkArgumentsFactoryProvider.get());
  }

  public static PushNotificationDeepLink_Factory create(
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new PushNotificationDeepLink_Factory(deepLinkArgumentsFactoryProvider);
  }

  /**
   * Static path for callers that already hold a DeepLinkArgumentsFactory.
   */
  public static PushNotificationDeepLink newInstance(
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    return new PushNotificationDeepLink(deepLinkArgumentsFactory);
  }
}
