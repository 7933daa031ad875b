/*
 * Writes WelcomeVideoFragment's exoPlayerFactory field from a provider. injectMembers delegates to
 * injectFragment, which reads the provider and assigns the value through the static helper. The
 * provider alone decides whether fragments share one factory.
 */
package uk.co.valroro.feature.account.ui.welcome;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoFragment_MembersInjector implements MembersInjector<WelcomeVideoFragment> {
  private final Provider<ExoPlayerFactory> exoPlayerFactoryProvider;

  public WelcomeVideoFragment_MembersInjector(Provider<ExoPlayerFactory> exoPlayerFactoryProvider) {
    this.exoPlayerFactoryProvider = exoPlayerFactoryProvider;
  }

  public static MembersInjector<WelcomeVideoFragment> create(
      Provider<ExoPlayerFactory> exoPlayerFactoryProvider) {
    return new WelcomeVideoFragment_MembersInjector(exoPlayerFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeVideoFragment instance) {
    injectFragment(instance);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment.exoPlayerFactory")
  public static void injectExoPlayerFactory(WelcomeVideoFragment instance,
      ExoPlayerFactory exoPlayerFactory) {
    // The field is assigned directly, so it has to stay visible to this class in the same package.
    instance.exoPlayerFactory = exoPlayerFactory;
  }

  public void injectFragment(WelcomeVideoFragment instance) {
    // The provider is called on every injection, so injecting two fragments asks it twice.
    injectExoPlayerFactory(instance, exoPlayerFactoryProvider.get());
  }
}
