/*
 * Builds ResolveLivestreamVersion objects: the factory holds one GetConfiguration provider, and
 * each get call resolves it and passes the result to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResolveLivestreamVersion_Factory implements Factory<ResolveLivestreamVersion> {
  private final Provider<GetConfiguration> configurationProvider;

  public ResolveLivestreamVersion_Factory(Provider<GetConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ResolveLivestreamVersion get() {
    // No scope is recorded, so each call creates a new ResolveLivestreamVersion around whatever
    // configuration object the provider returns at that moment.
    return newInstance(configurationProvider.get());
  }

  public static ResolveLivestreamVersion_Factory create(
      Provider<GetConfiguration> configurationProvider) {
    return new ResolveLivestreamVersion_Factory(configurationProvider);
  }

  public static ResolveLivestreamVersion newInstance(GetConfiguration configuration) {
    return new ResolveLivestreamVersion(configuration);
  }
}
