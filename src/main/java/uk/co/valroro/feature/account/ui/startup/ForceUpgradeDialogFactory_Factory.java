/*
 * Dagger factory that builds a ForceUpgradeDialogFactory from two providers, one for the activity
 * and one for a URL navigation action. It reads both providers again each time get is called and
 * passes the values to the constructor in that order.
 */
package uk.co.valroro.feature.account.ui.startup;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.UrlNavAction;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
public final class ForceUpgradeDialogFactory_Factory implements Factory<ForceUpgradeDialogFactory> {
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<UrlNavAction> urlNavActionProvider;

    /**
     * Parameters are positional: the first provider supplies the FragmentActivity and the second
     * supplies the UrlNavAction.
     */
    public ForceUpgradeDialogFactory_Factory(Provider<FragmentActivity> provider, Provider<UrlNavAction> provider2) {
        this.activityProvider = provider;
        this.urlNavActionProvider = provider2;
    }

    public static ForceUpgradeDialogFactory_Factory create(Provider<FragmentActivity> provider, Provider<UrlNavAction> provider2) {
        return new ForceUpgradeDialogFactory_Factory(provider, provider2);
    }

    public static ForceUpgradeDialogFactory newInstance(FragmentActivity fragmentActivity, UrlNavAction urlNavAction) {
        return new ForceUpgradeDialogFactory(fragmentActivity, urlNavAction);
    }

    @Override
    public ForceUpgradeDialogFactory get() {
        return newInstance(this.activityProvider.get(), this.urlNavActionProvider.get());
    }
}
