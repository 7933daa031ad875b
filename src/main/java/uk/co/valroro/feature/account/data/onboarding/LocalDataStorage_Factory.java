/*
 * Dagger factory that builds LocalDataStorage from the Android Application supplied by its
 * provider. create wraps the provider, and newInstance calls the constructor directly.
 */
package uk.co.valroro.feature.account.data.onboarding;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only metadata here, and get makes a new object on each call. Keeping one
 * shared instance therefore depends on the component caching the result.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LocalDataStorage_Factory implements Factory<LocalDataStorage> {
  private final Provider<Application> applicationProvider;

  public LocalDataStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalDataStorage get() {
    return newInstance(applicationProvider.get());
  }

  public static LocalDataStorage_Factory create(Provider<Application> applicationProvider) {
    return new LocalDataStorage_Factory(applicationProvider);
  }

  public static LocalDataStorage newInstance(Application application) {
    return new LocalDataStorage(application);
  }
}
