/*
 * Dagger factory for PubNubClientImpl, whose only dependency is a PubNubContext.Factory. That
 * dependency is resolved through the stored provider on every get(), and no instance is cached
 * here, so each call returns a new client.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubClientImpl_Factory implements Factory<PubNubClientImpl> {
  private final Provider<PubNubContext.Factory> factoryProvider;

  public PubNubClientImpl_Factory(Provider<PubNubContext.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PubNubClientImpl get() {
    return newInstance(factoryProvider.get());
  }

  public static PubNubClientImpl_Factory create(
      Provider<PubNubContext.Factory> factoryProvider) {
    return new PubNubClientImpl_Factory(factoryProvider);
  }

  /**
   * Static path for building a client from a factory that has already been resolved.
   */
  public static PubNubClientImpl newInstance(PubNubContext.Factory factory) {
    return new PubNubClientImpl(factory);
  }
}
