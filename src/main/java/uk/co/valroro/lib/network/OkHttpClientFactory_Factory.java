/*
 * Wires an OkHttpClientFactory from an Application, an AuthInterceptor and a
 * LocalHeaderInterceptor. get() resolves each provider and builds a new OkHttpClientFactory per
 * call, and newInstance lets callers supply the three values directly.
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
public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider;

  public OkHttpClientFactory_Factory(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.localHeaderInterceptorProvider = localHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    // Providers are queried left to right: the Application, then the AuthInterceptor, then the
    // LocalHeaderInterceptor. Because each call asks every provider again, whether two
    // OkHttpClientFactory objects share interceptors depends only on what those providers return.
    return newInstance(applicationProvider.get(), authInterceptorProvider.get(), localHeaderInterceptorProvider.get());
  }

  public static OkHttpClientFactory_Factory create(Provider<Application> applicationProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<LocalHeaderInterceptor> localHeaderInterceptorProvider) {
    return new OkHttpClientFactory_Factory(applicationProvider, authInterceptorProvider, localHeaderInterceptorProvider);
  }

  public static OkHttpClientFactory newInstance(Application application,
      AuthInterceptor authInterceptor, LocalHeaderInterceptor localHeaderInterceptor) {
    // No null check is made on the three arguments before construction.
    return new OkHttpClientFactory(application, authInterceptor, localHeaderInterceptor);
  }
}
