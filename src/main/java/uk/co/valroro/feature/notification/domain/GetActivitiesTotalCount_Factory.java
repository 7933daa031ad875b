/*
 * Builds GetActivitiesTotalCount objects for Dagger from a Retrofit supplied by a provider. The
 * scope metadata marks the binding as reusable, so Dagger may cache and share one instance instead
 * of calling get every time.
 */
package uk.co.valroro.feature.notification.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class GetActivitiesTotalCount_Factory implements Factory<GetActivitiesTotalCount> {
  private final Provider<Retrofit> retrofitProvider;

  public GetActivitiesTotalCount_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetActivitiesTotalCount get() {
    // Asks the provider for a Retrofit on each call, so the factory itself keeps no instance.
    return newInstance(retrofitProvider.get());
  }

  public static GetActivitiesTotalCount_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GetActivitiesTotalCount_Factory(retrofitProvider);
  }

  public static GetActivitiesTotalCount newInstance(Retrofit retrofit) {
    return new GetActivitiesTotalCount(retrofit);
  }
}
