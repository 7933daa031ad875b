/*
 * Supplies GcmManager instances for Dagger from an Application, a GcmRepository and an
 * Installation. The constructor and create() only store the three providers. get() resolves each
 * provider in that order and passes the results to newInstance, which calls the GcmManager
 * constructor.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.gcm.GcmRepository;
import uk.co.valroro.feature.account.data.gcm.Installation;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GcmManager_Factory implements Factory<GcmManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<GcmRepository> gcmRepositoryProvider;

  private final Provider<Installation> installationProvider;

  public GcmManager_Factory(Provider<Application> applicationProvider,
      Provider<GcmRepository> gcmRepositoryProvider,
      Provider<Installation> installationProvider) {
    this.applicationProvider = applicationProvider;
    this.gcmRepositoryProvider = gcmRepositoryProvider;
    this.installationProvider = installationProvider;
  }

  @Override
  public GcmManager get() {
    // This factory keeps no instance between calls; each get() builds a new GcmManager from
    // whatever the providers return at that moment.
    return newInstance(applicationProvider.get(), gcmRepositoryProvider.get(), installationProvider.get());
  }

  public static GcmManager_Factory create(Provider<Application> applicationProvider,
      Provider<GcmRepository> gcmRepositoryProvider,
      Provider<Installation> installationProvider) {
    return new GcmManager_Factory(applicationProvider, gcmRepositoryProvider, installationProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a GcmManager without providers.
   */
  public static GcmManager newInstance(Application application, GcmRepository gcmRepository,
      Installation installation) {
    return new GcmManager(application, gcmRepository, installation);
  }
}
