/*
 * Dagger factory that builds a GcmRepository around a Retrofit instance. create wraps the
 * provider, and newInstance does the plain constructor call that get delegates to.
 */
package uk.co.valroro.feature.account.data.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GcmRepository_Factory implements Factory<GcmRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public GcmRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GcmRepository get() {
    // Each call reads the provider and builds a new repository, since no scope is recorded for
    // this binding.
    return newInstance(retrofitProvider.get());
  }

  public static GcmRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GcmRepository_Factory(retrofitProvider);
  }

  public static GcmRepository newInstance(Retrofit retrofit) {
    return new GcmRepository(retrofit);
  }
}
