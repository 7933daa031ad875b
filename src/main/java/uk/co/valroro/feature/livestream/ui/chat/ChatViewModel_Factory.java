/*
 * Builds ChatViewModel instances for Dagger from five providers: create stores the providers, and
 * each get call pulls one value from every provider in constructor order and passes them to
 * newInstance, which calls the ChatViewModel constructor directly. Whether a provider returns a
 * new or a shared object depends on that provider's own binding, not on this factory.
 */
package uk.co.valroro.feature.livestream.ui.chat;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.data.ChatMessageConverter;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ObserveAccountGroups> groupsProvider;

  private final Provider<PubNubClient> clientProvider;

  private final Provider<ChatMessageConverter> converterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ChatViewModel_Factory(Provider<ObserveAccountGroups> groupsProvider,
      Provider<PubNubClient> clientProvider, Provider<ChatMessageConverter> converterProvider,
      Provider<Gson> gsonProvider, Provider<Retrofit> retrofitProvider) {
    this.groupsProvider = groupsProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatViewModel get() {
    // Provider.get runs on every call, so two get calls build two separate view models.
    return newInstance(groupsProvider.get(), clientProvider.get(), converterProvider.get(), gsonProvider.get(), retrofitProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ObserveAccountGroups> groupsProvider,
      Provider<PubNubClient> clientProvider, Provider<ChatMessageConverter> converterProvider,
      Provider<Gson> gsonProvider, Provider<Retrofit> retrofitProvider) {
    return new ChatViewModel_Factory(groupsProvider, clientProvider, converterProvider, gsonProvider, retrofitProvider);
  }

  /**
   * Lets a caller that already has the five dependencies build the view model without any
   * providers; the argument order must match the ChatViewModel constructor.
   */
  public static ChatViewModel newInstance(ObserveAccountGroups groups, PubNubClient client,
      ChatMessageConverter converter, Gson gson, Retrofit retrofit) {
    return new ChatViewModel(groups, client, converter, gson, retrofit);
  }
}
