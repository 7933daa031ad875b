/*
 * Produces a SessionsApi through NetworkModule.INSTANCE.provideSessionsApi from an Application, a
 * String and a GsonBuilder, each taken from its own Provider. get() resolves the three providers
 * in that order and passes the results straight through, and provideInstance does the same for
 * callers that already hold the values.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideSessionsApi$auth_releaseFactory implements Factory<SessionsApi> {
  private final Provider<Application> applicationProvider;

  /**
   * Whatever String this provider yields is passed unchanged as the module's second argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public NetworkModule_ProvideSessionsApi$auth_releaseFactory(
      Provider<Application> applicationProvider, Provider<String> stringProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public SessionsApi get() {
    return provideInstance(applicationProvider.get(), stringProvider.get(), gsonBuilderProvider.get());
  }

  public static NetworkModule_ProvideSessionsApi$auth_releaseFactory create(
      Provider<Application> applicationProvider, Provider<String> stringProvider,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new NetworkModule_ProvideSessionsApi$auth_releaseFactory(applicationProvider, stringProvider, gsonBuilderProvider);
  }

  public static SessionsApi provideInstance(Application application, String string,
      GsonBuilder gsonBuilder) {
    SessionsApi api = NetworkModule.INSTANCE.provideSessionsApi(application, string, gsonBuilder);
    // A null SessionsApi from the module makes this throw a NullPointerException instead of
    // returning.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
