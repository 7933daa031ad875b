/*
 * Builds MainViewModel objects from a FacebookSetup and a PushNotificationDeepLink. get() pulls
 * values from the two stored Providers and passes them to newInstance, which calls the
 * constructor. create wraps the Providers into a factory, and newInstance lets callers supply the
 * values directly.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.lib.appevents.FacebookSetup;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<FacebookSetup> setupProvider;

  private final Provider<PushNotificationDeepLink> linkProvider;

  public MainViewModel_Factory(Provider<FacebookSetup> setupProvider,
      Provider<PushNotificationDeepLink> linkProvider) {
    this.setupProvider = setupProvider;
    this.linkProvider = linkProvider;
  }

  @Override
  public MainViewModel get() {
    // Both Providers are read on every call, so each get() builds a new MainViewModel rather than
    // reusing one.
    return newInstance(setupProvider.get(), linkProvider.get());
  }

  public static MainViewModel_Factory create(Provider<FacebookSetup> setupProvider,
      Provider<PushNotificationDeepLink> linkProvider) {
    return new MainViewModel_Factory(setupProvider, linkProvider);
  }

  public static MainViewModel newInstance(FacebookSetup setup,
      PushNotificationDeepLink link) {
    return new MainViewModel(setup, link);
  }
}
