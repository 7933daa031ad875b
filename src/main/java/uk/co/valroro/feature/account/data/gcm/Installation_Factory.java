/*
 * Dagger factory that supplies an Installation built from the Android Application, taken from its
 * provider at the moment get runs. create and newInstance are the static ways in for the component
 * or for direct construction.
 */
package uk.co.valroro.feature.account.data.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Installation_Factory implements Factory<Installation> {
  private final Provider<Application> applicationProvider;

  public Installation_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Installation get() {
    // Unscoped, so every call constructs a new Installation.
    return newInstance(applicationProvider.get());
  }

  public static Installation_Factory create(Provider<Application> applicationProvider) {
    return new Installation_Factory(applicationProvider);
  }

  public static Installation newInstance(Application application) {
    return new Installation(application);
  }
}
