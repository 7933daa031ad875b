/*
 * Supplies SettingsRepository to Dagger from a single Retrofit provider. Its ScopeMetadata names
 * Singleton scope, but each get here still builds a new repository, and this class holds no
 * instance.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsRepository get() {
    // The Retrofit value is read from the provider on every call instead of being captured once.
    return newInstance(retrofitProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsRepository_Factory(retrofitProvider);
  }

  public static SettingsRepository newInstance(Retrofit retrofit) {
    return new SettingsRepository(retrofit);
  }
}
