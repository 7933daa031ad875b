/*
 * Builds LicenseFileProviderImpl objects for Dagger. Each get() pulls an Application from the held
 * provider and passes it to newInstance, which calls the constructor, so every call yields a new
 * object.
 */
package uk.co.valroro.feature.licenses.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseFileProviderImpl_Factory implements Factory<LicenseFileProviderImpl> {
  private final Provider<Application> applicationProvider;

  public LicenseFileProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LicenseFileProviderImpl get() {
    // The Application is fetched when an instance is requested, not when the factory is created,
    // so the provider is consulted once per get().
    return newInstance(applicationProvider.get());
  }

  public static LicenseFileProviderImpl_Factory create(Provider<Application> applicationProvider) {
    return new LicenseFileProviderImpl_Factory(applicationProvider);
  }

  public static LicenseFileProviderImpl newInstance(Application application) {
    return new LicenseFileProviderImpl(application);
  }
}
