/*
 * Dagger Factory that builds ObserveMessagesNotifications from an ObserveUpdatesChannel, a
 * ConversationMessageMapper and a Gson. get takes one value from each stored provider and passes
 * them to newInstance, so each call to get constructs a new ObserveMessagesNotifications. Whether
 * the three dependencies are shared between calls depends on the providers passed in.
 */
package uk.co.valroro.feature.message.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.message.data.ConversationMessageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveMessagesNotifications_Factory implements Factory<ObserveMessagesNotifications> {
  private final Provider<ObserveUpdatesChannel> updatesChannelProvider;

  private final Provider<ConversationMessageMapper> mapperProvider;

  private final Provider<Gson> gsonProvider;

  public ObserveMessagesNotifications_Factory(
      Provider<ObserveUpdatesChannel> updatesChannelProvider,
      Provider<ConversationMessageMapper> mapperProvider, Provider<Gson> gsonProvider) {
    this.updatesChannelProvider = updatesChannelProvider;
    this.mapperProvider = mapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObserveMessagesNotifications get() {
    // Queries the providers in constructor order: channel, then mapper, then Gson.
    return newInstance(updatesChannelProvider.get(), mapperProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static ObserveMessagesNotifications_Factory create(
      Provider<ObserveUpdatesChannel> updatesChannelProvider,
      Provider<ConversationMessageMapper> mapperProvider, Provider<Gson> gsonProvider) {
    return new ObserveMessagesNotifications_Factory(updatesChannelProvider, mapperProvider, gsonProvider);
  }

  /**
   * Builds the object directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static ObserveMessagesNotifications newInstance(ObserveUpdatesChannel updatesChannel,
      ConversationMessageMapper mapper, Gson gson) {
    return new ObserveMessagesNotifications(updatesChannel, mapper, gson);
  }
}
