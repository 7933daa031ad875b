/*
 * Dagger-generated Factory that supplies the version code of AppModule as a boxed Integer from
 * get().
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVersionCodeFactory implements Factory<Integer> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideVersionCodeFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Integer get() {
    return provideVersionCode(module, applicationProvider.get());
  }

  public static AppModule_ProvideVersionCodeFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideVersionCodeFactory(module, applicationProvider);
  }

  public static int provideVersionCode(AppModule instance, Application application) {
    return instance.provideVersionCode(application);
  }
}
