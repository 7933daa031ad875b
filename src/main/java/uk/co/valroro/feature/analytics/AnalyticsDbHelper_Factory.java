/*
 * Dagger factory for AnalyticsDbHelper. get() resolves the Application from its provider at call
 * time and passes it to newInstance, which calls the constructor. No scope is recorded and nothing
 * is cached, so each get() yields a new helper.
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
public final class AnalyticsDbHelper_Factory implements Factory<AnalyticsDbHelper> {
  private final Provider<Application> contextProvider;

  public AnalyticsDbHelper_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDbHelper get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsDbHelper_Factory create(Provider<Application> contextProvider) {
    return new AnalyticsDbHelper_Factory(contextProvider);
  }

  /**
   * Static path that skips the provider, for a caller that already holds the Application.
   */
  public static AnalyticsDbHelper newInstance(Application context) {
    return new AnalyticsDbHelper(context);
  }
}
