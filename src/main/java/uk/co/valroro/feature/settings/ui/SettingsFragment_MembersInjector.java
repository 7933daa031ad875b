/*
 * Dagger members-injector for SettingsFragment: sets the logout action, the version name and the
 * session observer.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.version.VersionName;

@QualifierMetadata("uk.co.valroro.lib.version.VersionName")
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;
    private final Provider<String> versionNameProvider;
    private final Provider<SessionObserver> sessionObserverProvider;

    public SettingsFragment_MembersInjector(Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
                                            Provider<String> versionNameProvider,
                                            Provider<SessionObserver> sessionObserverProvider) {
        this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
        this.versionNameProvider = versionNameProvider;
        this.sessionObserverProvider = sessionObserverProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
                                                           Provider<String> versionNameProvider,
                                                           Provider<SessionObserver> sessionObserverProvider) {
        return new SettingsFragment_MembersInjector(clearAppDataAndLogoutProvider, versionNameProvider, sessionObserverProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SettingsFragment instance) {
        injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
        injectVersionName(instance, versionNameProvider.get());
        injectSessionObserver(instance, sessionObserverProvider.get());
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

    @InjectedFieldSignature("uk.co.valroro.feature.settings.ui.SettingsFragment.sessionObserver")
    public static void injectSessionObserver(SettingsFragment instance, SessionObserver sessionObserver) {
        instance.sessionObserver = sessionObserver;
    }
}
