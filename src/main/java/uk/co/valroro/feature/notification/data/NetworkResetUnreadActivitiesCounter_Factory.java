/*
 * Builds NetworkResetUnreadActivitiesCounter for Dagger. It keeps a Retrofit provider from
 * construction and resolves it on every get, then passes the instance through newInstance to the
 * constructor.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkResetUnreadActivitiesCounter_Factory implements Factory<NetworkResetUnreadActivitiesCounter> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkResetUnreadActivitiesCounter_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkResetUnreadActivitiesCounter get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Each call makes a separate factory; no shared instance is kept, unlike
   * ActivitiesConverter_Factory.
   */
  public static NetworkResetUnreadActivitiesCounter_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkResetUnreadActivitiesCounter_Factory(retrofitProvider);
  }

  public static NetworkResetUnreadActivitiesCounter newInstance(Retrofit retrofit) {
    return new NetworkResetUnreadActivitiesCounter(retrofit);
  }
}
