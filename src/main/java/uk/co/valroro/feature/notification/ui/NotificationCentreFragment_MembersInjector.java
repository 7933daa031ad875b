/*
 * Fills the three dependency fields of a NotificationCentreFragment, taking a fresh value from
 * each provider for every injection. injectMembers delegates to injectFragment, which sets
 * openDeeplink, errorMapper and themeDrawables in that order. It does this through static setters
 * that write the fields directly, so those fields must be reachable from this package.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.theme.ThemeDrawables;

@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreFragment_MembersInjector implements MembersInjector<NotificationCentreFragment> {
  /**
   * Providers are held instead of values, so each fragment gets values resolved at its own
   * injection time.
   */
  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ThemeDrawables> themeDrawablesProvider;

  public NotificationCentreFragment_MembersInjector(Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.themeDrawablesProvider = themeDrawablesProvider;
  }

  public static MembersInjector<NotificationCentreFragment> create(
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ThemeDrawables> themeDrawablesProvider) {
    return new NotificationCentreFragment_MembersInjector(openDeeplinkProvider, errorMapperProvider, themeDrawablesProvider);
  }

  @Override
  public void injectMembers(NotificationCentreFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(NotificationCentreFragment instance) {
    // Each get call happens at injection time, so the provider's binding decides whether fragments
    // share an instance.
    injectOpenDeeplink(instance, openDeeplinkProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectThemeDrawables(instance, themeDrawablesProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector or touching any provider.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.errorMapper")
  public static void injectErrorMapper(NotificationCentreFragment instance,
      ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.openDeeplink")
  public static void injectOpenDeeplink(NotificationCentreFragment instance,
      OpenDeeplink openDeeplink) {
    instance.openDeeplink = openDeeplink;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.notification.ui.NotificationCentreFragment.themeDrawables")
  public static void injectThemeDrawables(NotificationCentreFragment instance,
      ThemeDrawables themeDrawables) {
    instance.themeDrawables = themeDrawables;
  }
}
