/*
 * Supplies UpdateViewerCount objects to Dagger from one Retrofit provider. get() resolves the
 * provider and forwards the Retrofit to newInstance, which is the only constructor call, so each
 * get() returns a distinct object.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateViewerCount_Factory implements Factory<UpdateViewerCount> {
  private final Provider<Retrofit> retrofitProvider;

  public UpdateViewerCount_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateViewerCount get() {
    return newInstance(retrofitProvider.get());
  }

  public static UpdateViewerCount_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UpdateViewerCount_Factory(retrofitProvider);
  }

  /**
   * Static, so callers holding a Retrofit can build an instance without going through a factory.
   */
  public static UpdateViewerCount newInstance(Retrofit retrofit) {
    return new UpdateViewerCount(retrofit);
  }
}
