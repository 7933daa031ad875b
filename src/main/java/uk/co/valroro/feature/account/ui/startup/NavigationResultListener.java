/*
 * Routes a fragment result, made of a request key and a Bundle, to one of seven static handlers on
 * StartupNavigation. The stored navigation instance is passed first. The listener keeps no state
 * besides that instance and the index.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

// Forwards fragment results to the navigation handler selected by the index.
public final class NavigationResultListener implements FragmentResultListener {
  public NavigationResultListener(StartupNavigation navigation, int index) {
    this.index = index;
    this.navigation = navigation;
  }

  /**
   * This method receives the Bundle first and the request key second, but every handler takes the
   * key before the Bundle, so the two are swapped when forwarded.
   */
  @Override
  public final void a(Bundle p0, String p1) {
    // Indexes 0 to 5 map to fixed handlers, and any other value, such as 6 or -1, goes to
    // onSetupResult.
    switch(index) {
      case 0:
        StartupNavigation.onWelcomeImageResult(navigation, p1, p0);
        return;
      case 1:
        StartupNavigation.onWelcomeVideoResult(navigation, p1, p0);
        return;
      case 2:
        StartupNavigation.onTermsResult(navigation, p1, p0);
        return;
      case 3:
        StartupNavigation.onMagicLinkResult(navigation, p1, p0);
        return;
      case 4:
        StartupNavigation.onRegisterResult(navigation, p1, p0);
        return;
      case 5:
        StartupNavigation.onDeeplinkResult(navigation, p1, p0);
        return;
      default: StartupNavigation.onSetupResult(navigation, p1, p0);
        return;
    }
  }

  private final int index;

  private final StartupNavigation navigation;
}
