/*
 * Dagger factory that assembles ObserveLiveStreamStatusImpl from a PubNubClient, the configuration
 * use case and a LiveStreamMessageParser. The providers are stored once at construction and
 * nothing else is cached. Every get therefore resolves all three again and hands them to
 * newInstance, which passes them to the constructor in the same order: client, configuration,
 * parser.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveLiveStreamStatusImpl_Factory implements Factory<ObserveLiveStreamStatusImpl> {
  private final Provider<PubNubClient> clientProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<LiveStreamMessageParser> parserProvider;

  public ObserveLiveStreamStatusImpl_Factory(Provider<PubNubClient> clientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    this.clientProvider = clientProvider;
    this.configurationProvider = configurationProvider;
    this.parserProvider = parserProvider;
  }

  // The provider calls run in field order. If any one of them throws, the exception propagates and
  // newInstance is never reached.
  @Override
  public ObserveLiveStreamStatusImpl get() {
    return newInstance(clientProvider.get(), configurationProvider.get(), parserProvider.get());
  }

  public static ObserveLiveStreamStatusImpl_Factory create(Provider<PubNubClient> clientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    return new ObserveLiveStreamStatusImpl_Factory(clientProvider, configurationProvider, parserProvider);
  }

  // Builds the status observer directly from dependencies the caller already has, skipping the
  // providers.
  public static ObserveLiveStreamStatusImpl newInstance(PubNubClient client,
      GetConfiguration configuration, LiveStreamMessageParser parser) {
    return new ObserveLiveStreamStatusImpl(client, configuration, parser);
  }
}
