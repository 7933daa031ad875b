/*
 * Assigns the navigationHandler and loginErrors fields of a MagicLinkCodeActivity through static
 * methods, each of which writes one field directly.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.domain.register.LoginErrors;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class MagicLinkCodeActivity_MembersInjector implements MembersInjector<MagicLinkCodeActivity> {
  @Override
  public void injectMembers(MagicLinkCodeActivity instance) {
    // members are set through the static inject methods below
  }

  /**
   * Overwrites the field unconditionally, so a null argument leaves the field null.
   */
  public static void injectNavigationHandler(MagicLinkCodeActivity instance, NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Same direct assignment for loginErrors. Calling it twice keeps only the last value.
   */
  public static void injectLoginErrors(MagicLinkCodeActivity instance, LoginErrors loginErrors) {
    instance.loginErrors = loginErrors;
  }
}
