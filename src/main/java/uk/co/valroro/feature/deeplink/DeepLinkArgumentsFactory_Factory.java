/*
 * Dagger factory that builds DeepLinkArgumentsFactory from a single String supplied by a provider.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The String dependency is the one bound under the ServerUrl qualifier recorded here.
 */
@ScopeMetadata
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@DaggerGenerated
public final class DeepLinkArgumentsFactory_Factory implements Factory<DeepLinkArgumentsFactory> {
  private final Provider<String> stringProvider;

  public DeepLinkArgumentsFactory_Factory(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DeepLinkArgumentsFactory get() {
    return newInstance(stringProvider.get());
  }

  public static DeepLinkArgumentsFactory_Factory create(Provider<String> stringProvider) {
    return new DeepLinkArgumentsFactory_Factory(stringProvider);
  }

  /**
   * Passes the given String unchanged to the constructor, with no provider involved.
   */
  public static DeepLinkArgumentsFactory newInstance(String androidId) {
    return new DeepLinkArgumentsFactory(androidId);
  }
}
