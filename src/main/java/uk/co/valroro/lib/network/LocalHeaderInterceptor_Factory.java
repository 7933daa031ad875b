/*
 * Makes a new LocalHeaderInterceptor from a provided Application on every get() call. Nothing is
 * cached, so each call also queries the Application provider again.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalHeaderInterceptor_Factory implements Factory<LocalHeaderInterceptor> {
  private final Provider<Application> applicationProvider;

  public LocalHeaderInterceptor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalHeaderInterceptor get() {
    return newInstance(applicationProvider.get());
  }

  public static LocalHeaderInterceptor_Factory create(Provider<Application> applicationProvider) {
    return new LocalHeaderInterceptor_Factory(applicationProvider);
  }

  /**
   * Builds the interceptor directly from a given Application, with no Provider involved.
   */
  public static LocalHeaderInterceptor newInstance(Application application) {
    return new LocalHeaderInterceptor(application);
  }
}
