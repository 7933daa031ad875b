// Dagger factory for uk.co.valroro.lib.network.NetworkModule.provideBaseGsonBuilder$app, under the name the generated component calls.
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * The two qualifiers listed are the ones declared in Qualifiers.kt. This factory needs neither of
 * them, because the module method it wraps takes no arguments.
 */
@QualifierMetadata({"uk.co.valroro.lib.network.BaseGsonBuilder", "uk.co.valroro.lib.network.ServerUrl"})
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NetworkModule_ProvideBaseGsonBuilder$appFactory implements Factory<com.google.gson.GsonBuilder> {

  // There are no fields and no providers to keep, since nothing is injected into the module
  // method.
  public NetworkModule_ProvideBaseGsonBuilder$appFactory() {
  }

  @Override
  public com.google.gson.GsonBuilder get() {
    // This calls the module again on every get(), and the factory keeps nothing.
    return provideBaseGsonBuilder$app();
  }

  public static NetworkModule_ProvideBaseGsonBuilder$appFactory create() {
    return new NetworkModule_ProvideBaseGsonBuilder$appFactory();
  }

  public static com.google.gson.GsonBuilder provideBaseGsonBuilder$app() {
    // If the module returns null, checkNotNullFromProvides throws, so get() never hands out a null
    // GsonBuilder.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.lib.network.NetworkModule.INSTANCE.provideBaseGsonBuilder$app());
  }
}
