/*
 * Registers a Dagger Factory for LogOutOnAccountDelete, so the graph can request that type through
 * get() when building the classes that depend on it.
 */
package uk.co.valroro.feature.settings.ui.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LogOutOnAccountDelete_Factory implements Factory<LogOutOnAccountDelete> {
  private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

  public LogOutOnAccountDelete_Factory(
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
  }

  @Override
  public final LogOutOnAccountDelete get() {
    return newInstance(clearAppDataAndLogoutProvider.get());
  }

  public static LogOutOnAccountDelete_Factory create(
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    return new LogOutOnAccountDelete_Factory(clearAppDataAndLogoutProvider);
  }

  public static LogOutOnAccountDelete newInstance(ClearAppDataAndLogout clearAppDataAndLogout) {
    return new LogOutOnAccountDelete(clearAppDataAndLogout);
  }
}
