/*
 * Implements Dagger's Factory contract for SettingsViewModel.ManageSubscriptionUrl, so the graph
 * obtains that value through get, built from the Application provider.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.internal.DaggerGenerated;
import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_ManageSubscriptionUrl_Factory implements Factory<SettingsViewModel.ManageSubscriptionUrl> {
  private final Provider<Application> applicationProvider;

  private SettingsViewModel_ManageSubscriptionUrl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

    @Override // javax.inject.Provider
    public final SettingsViewModel.ManageSubscriptionUrl get() {
        return newInstance(applicationProvider.get());
    }

  public static SettingsViewModel_ManageSubscriptionUrl_Factory create(Provider<Application> applicationProvider) {
    return new SettingsViewModel_ManageSubscriptionUrl_Factory(applicationProvider);
  }

  public static SettingsViewModel.ManageSubscriptionUrl newInstance(Application application) {
    return new SettingsViewModel.ManageSubscriptionUrl(application);
  }
}
