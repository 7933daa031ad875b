/*
 * Dagger factory that assembles a PubNubContext.Factory from four dependencies: configuration
 * lookup, PubNub key fetching, user ID lookup and the Application. create() stores the four
 * providers, get() resolves them, and newInstance() passes the resolved values to the constructor.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.app.Application;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubContext_Factory_Factory implements Factory<PubNubContext.Factory> {
  /**
   * Providers are held rather than values, so each dependency is only created or looked up when
   * get() runs.
   */
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<FetchPubNubKey> fetchKeyProvider;

  private final Provider<GetUserId> userIdProvider;

  private final Provider<Application> applicationProvider;

  public PubNubContext_Factory_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<FetchPubNubKey> fetchKeyProvider, Provider<GetUserId> userIdProvider,
      Provider<Application> applicationProvider) {
    this.configurationProvider = configurationProvider;
    this.fetchKeyProvider = fetchKeyProvider;
    this.userIdProvider = userIdProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PubNubContext.Factory get() {
    // All four providers are resolved on every get(), in constructor order; nothing is cached, so
    // each call yields a new PubNubContext.Factory.
    return newInstance(configurationProvider.get(), fetchKeyProvider.get(), userIdProvider.get(),
        applicationProvider.get());
  }

  /**
   * Each provider has a distinct type parameter, so passing two of them in the wrong order fails
   * at compile time rather than wiring the wrong dependency.
   */
  public static PubNubContext_Factory_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<FetchPubNubKey> fetchKeyProvider,
      Provider<GetUserId> userIdProvider, Provider<Application> applicationProvider) {
    return new PubNubContext_Factory_Factory(configurationProvider, fetchKeyProvider, userIdProvider,
        applicationProvider);
  }

  /**
   * Arguments reach the constructor in this same order: configuration, key fetcher, user ID,
   * application.
   */
  public static PubNubContext.Factory newInstance(GetConfiguration configuration,
      FetchPubNubKey fetchKey, GetUserId userId, Application application) {
    return new PubNubContext.Factory(configuration, fetchKey, userId, application);
  }
}
