/*
 * Builds LogOutSideEffect objects from a ClearAppDataAndLogout supplied by the given provider.
 * get() asks the provider again on each call, and create() makes a new factory every time instead
 * of sharing one. The dagger.Reusable scope metadata lets the component reuse built instances.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class LogOutSideEffect_Factory implements Factory<LogOutSideEffect> {
  private final Provider<ClearAppDataAndLogout> logoutProvider;

  public LogOutSideEffect_Factory(Provider<ClearAppDataAndLogout> logoutProvider) {
    this.logoutProvider = logoutProvider;
  }

  @Override
  public LogOutSideEffect get() {
    return newInstance(logoutProvider.get());
  }

  public static LogOutSideEffect_Factory create(Provider<ClearAppDataAndLogout> logoutProvider) {
    return new LogOutSideEffect_Factory(logoutProvider);
  }

  public static LogOutSideEffect newInstance(ClearAppDataAndLogout logout) {
    return new LogOutSideEffect(logout);
  }
}
