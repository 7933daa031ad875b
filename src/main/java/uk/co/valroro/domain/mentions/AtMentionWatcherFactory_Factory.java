/*
 * Builds AtMentionWatcherFactory from four dependencies: mention-user search, hashtag search,
 * configuration and network. get fetches one value from each provider field and forwards them to
 * newInstance, which calls the constructor directly.
 */
package uk.co.valroro.domain.mentions;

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
public final class AtMentionWatcherFactory_Factory implements Factory<AtMentionWatcherFactory> {
    public Provider<SearchMentionUser> userProvider;

    public Provider<SearchHashtags> hashtagsProvider;

    public Provider<GetConfiguration> configurationProvider;

    public Provider<Network> networkProvider;

    @Override
    public AtMentionWatcherFactory get() {
        // Each call asks every provider once, in constructor parameter order, and returns a new
        // AtMentionWatcherFactory. If a provider throws, none is built.
        return newInstance(userProvider.get(), hashtagsProvider.get(), configurationProvider.get(), networkProvider.get());
    }

    /**
     * Lets a caller that already holds the four values skip the providers. They are passed to the
     * constructor unchanged.
     */
    public static AtMentionWatcherFactory newInstance(
            SearchMentionUser user,
            SearchHashtags hashtags,
            GetConfiguration configuration,
            Network network) {
        return new AtMentionWatcherFactory(user, hashtags, configuration, network);
    }
}
