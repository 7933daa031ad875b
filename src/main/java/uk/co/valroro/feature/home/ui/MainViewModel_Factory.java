/*
 * Declares the Dagger factory binding for MainViewModel, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private MainViewModel_Factory(Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
  }

  @Override
  public final MainViewModel get() {
    return newInstance(pushNotificationDeepLinkProvider.get());
  }

  public static MainViewModel_Factory create(Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    return new MainViewModel_Factory(pushNotificationDeepLinkProvider);
  }

  public static MainViewModel newInstance(PushNotificationDeepLink pushNotificationDeepLink) {
    return new MainViewModel(pushNotificationDeepLink);
  }
}
