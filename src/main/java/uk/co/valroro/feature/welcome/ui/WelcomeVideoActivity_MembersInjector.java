/*
 * Sets WelcomeVideoActivity's exoPlayerFactory field from a provider, which is read each time
 * injectMembers runs.
 */
package uk.co.valroro.feature.welcome.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoActivity_MembersInjector implements MembersInjector<WelcomeVideoActivity> {
  public Provider<ExoPlayerFactory> exoPlayerFactoryProvider;

  @Override
  public void injectMembers(WelcomeVideoActivity instance) {
    // Fetches a fresh value from the provider for each injection.
    injectExoPlayerFactory(instance, exoPlayerFactoryProvider.get());
  }

  public static void injectExoPlayerFactory(WelcomeVideoActivity instance,
      ExoPlayerFactory exoPlayerFactory) {
    // Assigns the field directly, which requires exoPlayerFactory to be non-private in
    // WelcomeVideoActivity, since this class only shares its package.
    instance.exoPlayerFactory = exoPlayerFactory;
  }
}
