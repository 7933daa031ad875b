// Dagger factory for uk.co.valroro.lib.network.NetworkModule.provideSessionsApi$app, under the name the generated component calls.
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata({"uk.co.valroro.lib.network.BaseGsonBuilder", "uk.co.valroro.lib.network.ServerUrl"})
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NetworkModule_ProvideSessionsApi$appFactory implements Factory<uk.co.valroro.lib.network.SessionsApi> {
  // The providers match the module method's parameters in order: the Application, then a String,
  // then a GsonBuilder.
  private final Provider<android.app.Application> p0Provider;
  private final Provider<java.lang.String> p1Provider;
  private final Provider<com.google.gson.GsonBuilder> p2Provider;

  public NetworkModule_ProvideSessionsApi$appFactory(Provider<android.app.Application> p0Provider, Provider<java.lang.String> p1Provider, Provider<com.google.gson.GsonBuilder> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public uk.co.valroro.lib.network.SessionsApi get() {
    // Each get() reads all three providers before calling the module, so they are resolved once
    // per SessionsApi that is built.
    return provideSessionsApi$app(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  // The component supplies the three providers through this method. A provider given in the wrong
  // position would only compile if its type matched, and the types here all differ.
  public static NetworkModule_ProvideSessionsApi$appFactory create(Provider<android.app.Application> p0Provider, Provider<java.lang.String> p1Provider, Provider<com.google.gson.GsonBuilder> p2Provider) {
    return new NetworkModule_ProvideSessionsApi$appFactory(p0Provider, p1Provider, p2Provider);
  }

  public static uk.co.valroro.lib.network.SessionsApi provideSessionsApi$app(android.app.Application p0, java.lang.String p1, com.google.gson.GsonBuilder p2) {
    // The module receives the Application, the String and the GsonBuilder in that order. If it
    // returns null, checkNotNullFromProvides throws, so an injected SessionsApi is never null.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.network.NetworkModule.INSTANCE.provideSessionsApi$app(p0, p1, p2));
  }
}
