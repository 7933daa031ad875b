/*
 * Builds NetworkGetNotificationActivities for Dagger from two providers, one for a Retrofit
 * instance and one for an ActivitiesConverter. The constructor only stores the providers. Each get
 * call queries both again and passes the results through newInstance to the constructor. create is
 * the static entry point that wires the providers in.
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
public final class NetworkGetNotificationActivities_Factory implements Factory<NetworkGetNotificationActivities> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ActivitiesConverter> converterProvider;

  public NetworkGetNotificationActivities_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ActivitiesConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public NetworkGetNotificationActivities get() {
    // Retrofit is resolved before the converter, following the argument order.
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  public static NetworkGetNotificationActivities_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<ActivitiesConverter> converterProvider) {
    return new NetworkGetNotificationActivities_Factory(retrofitProvider, converterProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without providers.
   */
  public static NetworkGetNotificationActivities newInstance(Retrofit retrofit,
      ActivitiesConverter converter) {
    return new NetworkGetNotificationActivities(retrofit, converter);
  }
}
