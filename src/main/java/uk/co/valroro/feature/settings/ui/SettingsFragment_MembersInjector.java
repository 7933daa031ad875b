/*
 * Dagger members-injector for SettingsFragment: sets the logout action and the version name.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.lib.version.VersionName;

@QualifierMetadata("uk.co.valroro.lib.version.VersionName")
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;
    private final Provider<String> versionNameProvider;

    public SettingsFragment_MembersInjector(Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
                                            Provider<String> versionNameProvider) {
        this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
        this.versionNameProvider = versionNameProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
                                                           Provider<String> versionNameProvider) {
        return new SettingsFragment_MembersInjector(clearAppDataAndLogoutProvider, versionNameProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SettingsFragment instance) {
        injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
        injectVersionName(instance, versionNameProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.settings.ui.SettingsFragment.clearAppDataAndLogout")
    public static void injectClearAppDataAndLogout(SettingsFragment instance,
                                                   ClearAppDataAndLogout clearAppDataAndLogout) {
        instance.clearAppDataAndLogout = clearAppDataAndLogout;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.settings.ui.SettingsFragment.versionName")
    @VersionName
    public static void injectVersionName(SettingsFragment instance, String versionName) {
        instance.versionName = versionName;
    }
}
