/*
 * Dagger factory that assembles SendBatchEvents from four providers: Retrofit, GetConfiguration,
 * AnalyticsPacket.Factory and AnalyticsDbHelper. create() and the constructor only store the
 * providers. Resolution waits until get(), which pulls each provider in constructor order and
 * forwards the results to newInstance. The packet factory and database helper have the types built
 * by AnalyticsPacket_Factory_Factory and AnalyticsDbHelper_Factory in this package.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEvents_Factory implements Factory<SendBatchEvents> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider;

  private final Provider<AnalyticsDbHelper> dbProvider;

  public SendBatchEvents_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.analyticsPacketFactoryProvider = analyticsPacketFactoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SendBatchEvents get() {
    // All four providers are resolved on every call and a new SendBatchEvents is built, since no
    // scope is recorded. Argument order here must follow the SendBatchEvents constructor.
    return newInstance(retrofitProvider.get(), getConfigurationProvider.get(), analyticsPacketFactoryProvider.get(), dbProvider.get());
  }

  public static SendBatchEvents_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    return new SendBatchEvents_Factory(retrofitProvider, getConfigurationProvider, analyticsPacketFactoryProvider, dbProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies.
   */
  public static SendBatchEvents newInstance(Retrofit retrofit,
      GetConfiguration getConfiguration, AnalyticsPacket.Factory analyticsPacketFactory,
      AnalyticsDbHelper db) {
    return new SendBatchEvents(retrofit, getConfiguration, analyticsPacketFactory, db);
  }
}
