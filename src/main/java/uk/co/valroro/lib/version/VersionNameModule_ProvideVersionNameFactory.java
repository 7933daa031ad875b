/*
 * Factory for the @VersionName String of VersionNameModule, read from the Application's package
 * info on every get().
 */
package uk.co.valroro.lib.version;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("uk.co.valroro.lib.version.VersionName")
@DaggerGenerated
public final class VersionNameModule_ProvideVersionNameFactory implements Factory<String> {
  private final VersionNameModule module;

  private final Provider<Application> applicationProvider;

  public VersionNameModule_ProvideVersionNameFactory(VersionNameModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final String get() {
    return provideVersionName(module, applicationProvider.get());
  }

  public static VersionNameModule_ProvideVersionNameFactory create(VersionNameModule module,
      Provider<Application> applicationProvider) {
    return new VersionNameModule_ProvideVersionNameFactory(module, applicationProvider);
  }

  public static String provideVersionName(VersionNameModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName(application));
  }
}
