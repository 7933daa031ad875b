/*
 * Dagger factory that constructs NavigationHandler from a FragmentActivity, a
 * PushNotificationDeepLink, an AccountRepository and an AnalyticsClient. It records no scope or
 * qualifier, and get() resolves its four providers before calling the constructor through
 * newInstance. NavigationHandler_Module_NavigationHandler$app_releaseFactory then exposes the
 * built handler as INavigationHandler.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationHandler_Factory implements Factory<NavigationHandler> {
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public NavigationHandler_Factory(Provider<FragmentActivity> activityProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.activityProvider = activityProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public NavigationHandler get() {
    // The four providers are called in declaration order, activity first; each call yields a new
    // NavigationHandler.
    return newInstance(activityProvider.get(), pushNotificationDeepLinkProvider.get(), accountRepositoryProvider.get(), analyticsClientProvider.get());
  }

  public static NavigationHandler_Factory create(Provider<FragmentActivity> activityProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new NavigationHandler_Factory(activityProvider, pushNotificationDeepLinkProvider, accountRepositoryProvider, analyticsClientProvider);
  }

  /**
   * The deepLink parameter receives the PushNotificationDeepLink and is passed straight through in
   * second position.
   */
  public static NavigationHandler newInstance(FragmentActivity activity,
      PushNotificationDeepLink deepLink, AccountRepository accountRepository,
      AnalyticsClient analyticsClient) {
    return new NavigationHandler(activity, deepLink, accountRepository, analyticsClient);
  }
}
