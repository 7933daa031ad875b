/*
 * A GsonBuilder source that takes no inputs: it calls
 * NetworkModule.INSTANCE.provideBaseGsonBuilder and rejects a null result. Because it holds no
 * state, a single shared factory is handed out through a holder class.
 */
package uk.co.valroro.lib.network;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideGsonBuilder$auth_releaseFactory implements Factory<GsonBuilder> {
  @Override
  public GsonBuilder get() {
    return provideInstance();
  }

  public static NetworkModule_ProvideGsonBuilder$auth_releaseFactory create() {
    return InstanceHolder.instance();
  }

  public static GsonBuilder provideInstance() {
    GsonBuilder builder = NetworkModule.INSTANCE.provideBaseGsonBuilder();
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialised, on the first instance() call, so every
     * create() returns this same factory.
     */
    private static final NetworkModule_ProvideGsonBuilder$auth_releaseFactory INSTANCE = new NetworkModule_ProvideGsonBuilder$auth_releaseFactory();

    private InstanceHolder() {
    }

    public static NetworkModule_ProvideGsonBuilder$auth_releaseFactory instance() {
      return INSTANCE;
    }
  }
}
