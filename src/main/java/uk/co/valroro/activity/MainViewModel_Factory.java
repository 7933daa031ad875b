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
  public Provider<FacebookSetup> setupProvider;

  public Provider<PushNotificationDeepLink> linkProvider;

  /**
   * Each call builds a new MainViewModel and reads both providers again.
   */
  @Override
  public MainViewModel get() {
    return newInstance(setupProvider.get(), linkProvider.get());
  }

  /**
   * Builds from instances the caller already holds and bypasses the providers.
   */
  public static MainViewModel newInstance(FacebookSetup setup,
      PushNotificationDeepLink link) {
    return new MainViewModel(setup, link);
  }
}
