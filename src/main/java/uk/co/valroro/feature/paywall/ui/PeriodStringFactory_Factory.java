/*
 * Creates PeriodStringFactory objects from the Application supplied by a provider. get() reads the
 * provider on each call and passes the result to newInstance, so every call builds a new
 * PeriodStringFactory.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PeriodStringFactory_Factory implements Factory<PeriodStringFactory> {
  private final Provider<Application> applicationProvider;

  public PeriodStringFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PeriodStringFactory get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Returns a new factory wrapping the given provider on every call.
   */
  public static PeriodStringFactory_Factory create(Provider<Application> applicationProvider) {
    return new PeriodStringFactory_Factory(applicationProvider);
  }

  public static PeriodStringFactory newInstance(Application application) {
    return new PeriodStringFactory(application);
  }
}
