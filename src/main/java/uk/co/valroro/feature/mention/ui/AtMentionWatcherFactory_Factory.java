/*
 * Builds AtMentionWatcherFactory for Dagger from four providers: user mention search, hashtag
 * search, configuration and network. create wraps the providers once, and each get() then asks
 * every provider for a value and passes the four values to newInstance in constructor order.
 */
package uk.co.valroro.feature.mention.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.message.domain.SearchMentionUser;
import uk.co.valroro.lib.connectivity.Network;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AtMentionWatcherFactory_Factory implements Factory<AtMentionWatcherFactory> {
  // Providers are held rather than resolved at construction, so the dependencies are fetched only
  // when get() runs.
  private final Provider<SearchMentionUser> mentionUserProvider;

  private final Provider<SearchHashtags> hashtagsProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<Network> networkProvider;

  public AtMentionWatcherFactory_Factory(Provider<SearchMentionUser> mentionUserProvider,
      Provider<SearchHashtags> hashtagsProvider,
      Provider<GetConfiguration> configurationProvider, Provider<Network> networkProvider) {
    this.mentionUserProvider = mentionUserProvider;
    this.hashtagsProvider = hashtagsProvider;
    this.configurationProvider = configurationProvider;
    this.networkProvider = networkProvider;
  }

  // Every provider is read on every call, so whether two factories share a dependency depends on
  // how that provider is scoped.
  @Override
  public AtMentionWatcherFactory get() {
    return newInstance(mentionUserProvider.get(), hashtagsProvider.get(), configurationProvider.get(), networkProvider.get());
  }

  public static AtMentionWatcherFactory_Factory create(
      Provider<SearchMentionUser> mentionUserProvider, Provider<SearchHashtags> hashtagsProvider,
      Provider<GetConfiguration> configurationProvider, Provider<Network> networkProvider) {
    return new AtMentionWatcherFactory_Factory(mentionUserProvider, hashtagsProvider, configurationProvider, networkProvider);
  }

  // Argument order must match the AtMentionWatcherFactory constructor: mention user search,
  // hashtags, configuration, network.
  public static AtMentionWatcherFactory newInstance(SearchMentionUser mentionUser,
      SearchHashtags hashtags, GetConfiguration configuration, Network network) {
    return new AtMentionWatcherFactory(mentionUser, hashtags, configuration, network);
  }
}
