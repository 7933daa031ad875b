/*
 * Builds LocalDataStorage from the Application. create wraps an Application Provider in a factory,
 * get() reads that Provider and calls newInstance, and newInstance runs the constructor. The class
 * is tagged with Singleton scope metadata, but get() still returns a new LocalDataStorage on each
 * call.
 */
package uk.co.valroro.disciple.core.service.datastore;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDataStorage_Factory implements Factory<LocalDataStorage> {
  private final Provider<Application> applicationProvider;

  public LocalDataStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalDataStorage get() {
    // The Provider is read on every call, so the Application passed in is whatever it supplies at
    // that moment.
    return newInstance(applicationProvider.get());
  }

  public static LocalDataStorage_Factory create(Provider<Application> applicationProvider) {
    return new LocalDataStorage_Factory(applicationProvider);
  }

  public static LocalDataStorage newInstance(Application application) {
    return new LocalDataStorage(application);
  }
}
