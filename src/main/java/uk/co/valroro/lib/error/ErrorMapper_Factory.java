/*
 * A Dagger Factory that builds an ErrorMapper from an Application obtained through a Provider.
 * get() makes a new ErrorMapper on every call, and the static newInstance lets a caller that
 * already holds an Application skip the provider.
 */
package uk.co.valroro.lib.error;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorMapper_Factory implements Factory<ErrorMapper> {
  private final Provider<Application> applicationProvider;

  public ErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ErrorMapper get() {
    // The Application is fetched from the provider at each call, not when the factory is
    // constructed.
    return newInstance(applicationProvider.get());
  }

  public static ErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new ErrorMapper_Factory(applicationProvider);
  }

  public static ErrorMapper newInstance(Application application) {
    return new ErrorMapper(application);
  }
}
