/*
 * Builds ForceUpgradeDialogFactory from the hosting FragmentActivity and a UrlNavAction. create()
 * stores both providers, and get() reads them to construct the dialog factory.
 */
package uk.co.valroro.feature.startup.ui;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.UrlNavAction;

/**
 * Records the ActivityScoped scope, meaning one dialog factory is expected per activity. This
 * class itself does no caching.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class ForceUpgradeDialogFactory_Factory implements Factory<ForceUpgradeDialogFactory> {
  public Provider<FragmentActivity> activityProvider;

  public Provider<UrlNavAction> actionProvider;

  @Override
  public ForceUpgradeDialogFactory get() {
    // Each call reads both providers, so the activity passed is the one the activity provider
    // currently returns.
    return newInstance(activityProvider.get(), actionProvider.get());
  }

  /**
   * Assigns the fields right after construction, so get() must not be called on a factory built
   * any other way before both providers are set.
   */
  public static ForceUpgradeDialogFactory_Factory create(
      Provider<FragmentActivity> activityProvider, Provider<UrlNavAction> actionProvider) {
    ForceUpgradeDialogFactory_Factory factory = new ForceUpgradeDialogFactory_Factory();
    factory.activityProvider = activityProvider;
    factory.actionProvider = actionProvider;
    return factory;
  }

  public static ForceUpgradeDialogFactory newInstance(FragmentActivity activity,
      UrlNavAction action) {
    // The activity comes first and the navigation action second, matching the constructor.
    return new ForceUpgradeDialogFactory(activity, action);
  }
}
