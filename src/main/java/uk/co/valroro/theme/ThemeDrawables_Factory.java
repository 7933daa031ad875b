/*
 * Creates ThemeDrawables for injection by reading the Application from its provider on every get()
 * and constructing a new instance with it, so each call yields a separate object. create() only
 * wraps the provider. newInstance() lets callers build one directly from an Application they
 * already hold.
 */
package uk.co.valroro.theme;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeDrawables_Factory implements Factory<ThemeDrawables> {
  private final Provider<Application> applicationProvider;

  public ThemeDrawables_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThemeDrawables get() {
    return newInstance(applicationProvider.get());
  }

  public static ThemeDrawables_Factory create(Provider<Application> applicationProvider) {
    return new ThemeDrawables_Factory(applicationProvider);
  }

  public static ThemeDrawables newInstance(Application application) {
    return new ThemeDrawables(application);
  }
}
