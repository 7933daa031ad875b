/*
 * Creates NetworkGetEvents objects from Retrofit, GetPaywall, EventMapper and SetEventsRsvp
 * providers. create keeps the providers. Each get resolves all four in this order and hands them
 * to newInstance, which calls the constructor, so every get returns a new NetworkGetEvents. The
 * parameter order differs from NetworkGetEvent, where the EventMapper comes before the paywall
 * dependency.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetEvents_Factory implements Factory<NetworkGetEvents> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<EventMapper> eventMapperProvider;

  /**
   * Among the event network factories in this package, only this one takes SetEventsRsvp;
   * NetworkGetEvent does not.
   */
  private final Provider<SetEventsRsvp> setEventsRsvpProvider;

  public NetworkGetEvents_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<EventMapper> eventMapperProvider,
      Provider<SetEventsRsvp> setEventsRsvpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.setEventsRsvpProvider = setEventsRsvpProvider;
  }

  @Override
  public NetworkGetEvents get() {
    return newInstance(retrofitProvider.get(), getPaywallProvider.get(), eventMapperProvider.get(), setEventsRsvpProvider.get());
  }

  public static NetworkGetEvents_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<EventMapper> eventMapperProvider,
      Provider<SetEventsRsvp> setEventsRsvpProvider) {
    return new NetworkGetEvents_Factory(retrofitProvider, getPaywallProvider, eventMapperProvider, setEventsRsvpProvider);
  }

  /**
   * Bypasses the providers and passes the arguments to the constructor unchanged and in the same
   * order.
   */
  public static NetworkGetEvents newInstance(Retrofit retrofit, GetPaywall getPaywall,
      EventMapper eventMapper, SetEventsRsvp setEventsRsvp) {
    return new NetworkGetEvents(retrofit, getPaywall, eventMapper, setEventsRsvp);
  }
}
