/*
 * Dagger factory for EncryptedSharedPrefFactory: get() pulls the Application from its provider and
 * passes it to newInstance, which calls the constructor.
 */
package uk.co.valroro.lib.auth;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class EncryptedSharedPrefFactory_Factory implements Factory<EncryptedSharedPrefFactory> {
  private final Provider<Application> applicationProvider;

  public EncryptedSharedPrefFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncryptedSharedPrefFactory get() {
    // Builds a new object on every call; the Singleton scope recorded above is not applied here,
    // so reuse has to come from whatever wraps this factory.
    return newInstance(applicationProvider.get());
  }

  public static EncryptedSharedPrefFactory_Factory create(
      Provider<Application> applicationProvider) {
    return new EncryptedSharedPrefFactory_Factory(applicationProvider);
  }

  public static EncryptedSharedPrefFactory newInstance(Application application) {
    return new EncryptedSharedPrefFactory(application);
  }
}
