/*
 * Dagger factory for SendBatchEventsRxWorker.Factory, the nested type that
 * AnalyticsClientImpl_Factory takes through a provider. get() resolves the Application at call
 * time, and newInstance calls the nested constructor with it. No scope is recorded, so each get()
 * builds a new one.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEventsRxWorker_Factory_Factory implements Factory<SendBatchEventsRxWorker.Factory> {
  private final Provider<Application> applicationProvider;

  public SendBatchEventsRxWorker_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SendBatchEventsRxWorker.Factory get() {
    return newInstance(applicationProvider.get());
  }

  public static SendBatchEventsRxWorker_Factory_Factory create(
      Provider<Application> applicationProvider) {
    return new SendBatchEventsRxWorker_Factory_Factory(applicationProvider);
  }

  /**
   * Static path that builds directly from an Application already in hand, bypassing the provider.
   */
  public static SendBatchEventsRxWorker.Factory newInstance(Application application) {
    return new SendBatchEventsRxWorker.Factory(application);
  }
}
