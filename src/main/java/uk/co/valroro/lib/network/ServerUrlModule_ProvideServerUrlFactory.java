/*
 * Supplies the String bound under the ServerUrl qualifier, produced by
 * ServerUrlModule.INSTANCE.provideServerUrl from a provided Application. Although its
 * ScopeMetadata names Singleton, get() calls the module again each time, with no caching.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@DaggerGenerated
public final class ServerUrlModule_ProvideServerUrlFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public ServerUrlModule_ProvideServerUrlFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideServerUrl(applicationProvider.get());
  }

  public static ServerUrlModule_ProvideServerUrlFactory create(
      Provider<Application> applicationProvider) {
    return new ServerUrlModule_ProvideServerUrlFactory(applicationProvider);
  }

  public static String provideServerUrl(Application application) {
    String serverUrl = ServerUrlModule.INSTANCE.provideServerUrl(application);
    // Throws a NullPointerException if the module yields null, so the returned URL string is never
    // null.
    Preconditions.checkNotNullFromProvides(serverUrl);
    return serverUrl;
  }
}
