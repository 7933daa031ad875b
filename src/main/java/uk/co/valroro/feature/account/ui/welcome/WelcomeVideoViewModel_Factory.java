/*
 * Builds WelcomeVideoViewModel from the Application given by an injected provider. get reads the
 * provider on each call and hands the result to newInstance, so every call yields a new view
 * model. create wraps a provider, while newInstance builds directly from an Application already at
 * hand.
 */
package uk.co.valroro.feature.account.ui.welcome;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoViewModel_Factory implements Factory<WelcomeVideoViewModel> {
  private final Provider<Application> applicationProvider;

  public WelcomeVideoViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WelcomeVideoViewModel get() {
    // No caching happens here; any reuse of the view model is left to the ViewModel store that
    // asks for it.
    return newInstance(applicationProvider.get());
  }

  public static WelcomeVideoViewModel_Factory create(Provider<Application> applicationProvider) {
    return new WelcomeVideoViewModel_Factory(applicationProvider);
  }

  public static WelcomeVideoViewModel newInstance(Application application) {
    return new WelcomeVideoViewModel(application);
  }
}
