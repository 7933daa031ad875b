/*
 * Fills four fields of a StartupActivity from Providers stored at construction: facebookSetup,
 * forceUpgradeDialogFactory, navigationHandler and pushNotificationDeepLink. injectMembers takes a
 * value from each Provider in that order and routes it through a static setter that assigns one
 * field. The setters can also be called directly to set a single field without the Providers.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.lib.appevents.FacebookSetup;

@QualifierMetadata
@DaggerGenerated
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  @Override
  public void injectMembers(StartupActivity instance) {
    // The order matters only for the Providers' own side effects. A Provider that throws stops the
    // run and leaves the later fields unassigned.
    injectFacebookSetup(instance, facebookSetupProvider.get());
    injectForceUpgradeDialogFactory(instance, forceUpgradeDialogFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPushNotificationDeepLink(instance, pushNotificationDeepLinkProvider.get());
  }

  /**
   * No null check, so whatever is passed, null included, is written to the field.
   */
  public static void injectFacebookSetup(StartupActivity instance, FacebookSetup facebookSetup) {
    instance.facebookSetup = facebookSetup;
  }

  public static void injectForceUpgradeDialogFactory(StartupActivity instance,
      ForceUpgradeDialogFactory forceUpgradeDialogFactory) {
    instance.forceUpgradeDialogFactory = forceUpgradeDialogFactory;
  }

  public static void injectNavigationHandler(StartupActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectPushNotificationDeepLink(StartupActivity instance,
      PushNotificationDeepLink pushNotificationDeepLink) {
    instance.pushNotificationDeepLink = pushNotificationDeepLink;
  }

  private final Provider<FacebookSetup> facebookSetupProvider;

  private final Provider<ForceUpgradeDialogFactory> forceUpgradeDialogFactoryProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  /**
   * The constructor is private, so code outside this class cannot build an injector. Each Provider
   * is read fresh on every injectMembers call rather than cached here.
   */
  private StartupActivity_MembersInjector(
      Provider<FacebookSetup> facebookSetupProvider,
      Provider<ForceUpgradeDialogFactory> forceUpgradeDialogFactoryProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    this.facebookSetupProvider = facebookSetupProvider;
    this.forceUpgradeDialogFactoryProvider = forceUpgradeDialogFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
  }
}
