/*
 * Dagger-generated Factory that gives out the Gson of ApiModule.provideGson through get().
 */
package uk.co.valroro.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("uk.co.valroro.lib.network.BaseGsonBuilder")
@DaggerGenerated
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public ApiModule_ProvideGsonFactory(ApiModule module, Provider<GsonBuilder> gsonBuilderProvider) {
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public final Gson get() {
    return provideGson(module, gsonBuilderProvider.get());
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module,
      Provider<GsonBuilder> gsonBuilderProvider) {
    return new ApiModule_ProvideGsonFactory(module, gsonBuilderProvider);
  }

  public static Gson provideGson(ApiModule instance, GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(gsonBuilder));
  }
}
