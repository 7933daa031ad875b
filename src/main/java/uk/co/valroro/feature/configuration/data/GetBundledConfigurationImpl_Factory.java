/*
 * Dagger factory that builds GetBundledConfigurationImpl from the Application supplied by its
 * provider; create wraps a provider, and newInstance calls the constructor directly with a ready
 * Application.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here and not enforced by this class: get() constructs a new
 * instance on each call, so reuse depends on how the factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetBundledConfigurationImpl_Factory implements Factory<GetBundledConfigurationImpl> {
  private final Provider<Application> applicationProvider;

  public GetBundledConfigurationImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetBundledConfigurationImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static GetBundledConfigurationImpl_Factory create(Provider<Application> applicationProvider) {
    return new GetBundledConfigurationImpl_Factory(applicationProvider);
  }

  public static GetBundledConfigurationImpl newInstance(Application application) {
    return new GetBundledConfigurationImpl(application);
  }
}
