/*
 * Creates ObserveUserNotificationsImpl objects from three injected dependencies: an
 * ObserveUpdatesChannel, a UserNotificationsMapper and a Gson instance. get() reads the three
 * providers in that order and passes the values to newInstance, which calls the constructor with
 * the same argument order. If a constructor parameter is reordered, newInstance and the call in
 * get() must change together. create() is a static alternative to the constructor and stores the
 * same three providers.
 */
package uk.co.valroro.feature.account.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.UserNotificationsMapper;
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObserveUserNotificationsImpl_Factory implements Factory<ObserveUserNotificationsImpl> {
  private final Provider<ObserveUpdatesChannel> channelProvider;

  private final Provider<UserNotificationsMapper> mapperProvider;

  private final Provider<Gson> gsonProvider;

  public ObserveUserNotificationsImpl_Factory(Provider<ObserveUpdatesChannel> channelProvider,
      Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
    this.channelProvider = channelProvider;
    this.mapperProvider = mapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObserveUserNotificationsImpl get() {
    // Each call reads all three providers again, so a new ObserveUserNotificationsImpl is built
    // every time. Any sharing of the channel, mapper or Gson instance depends on those providers.
    return newInstance(channelProvider.get(), mapperProvider.get(), gsonProvider.get());
  }

  public static ObserveUserNotificationsImpl_Factory create(
      Provider<ObserveUpdatesChannel> channelProvider,
      Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
    return new ObserveUserNotificationsImpl_Factory(channelProvider, mapperProvider, gsonProvider);
  }

  public static ObserveUserNotificationsImpl newInstance(ObserveUpdatesChannel channel,
      UserNotificationsMapper mapper, Gson gson) {
    return new ObserveUserNotificationsImpl(channel, mapper, gson);
  }
}
