/*
 * Dagger factory that builds an AnalyticsClientImpl from two providers. get() pulls an
 * AnalyticsDbHelper and a SendBatchEventsRxWorker.Factory from them and hands both to newInstance,
 * which calls the constructor. create() only wraps the providers, so nothing is resolved until
 * get() runs. The Singleton scope is only recorded as metadata: get() itself builds a fresh client
 * on every call.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsClientImpl_Factory implements Factory<AnalyticsClientImpl> {
  private final Provider<AnalyticsDbHelper> databaseProvider;

  private final Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider;

  public AnalyticsClientImpl_Factory(Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public AnalyticsClientImpl get() {
    // Both providers are resolved on every call, database first, in the same order as the
    // constructor's parameters.
    return newInstance(databaseProvider.get(), workerFactoryProvider.get());
  }

  public static AnalyticsClientImpl_Factory create(Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    return new AnalyticsClientImpl_Factory(databaseProvider, workerFactoryProvider);
  }

  public static AnalyticsClientImpl newInstance(AnalyticsDbHelper database,
      SendBatchEventsRxWorker.Factory workerFactory) {
    return new AnalyticsClientImpl(database, workerFactory);
  }
}
