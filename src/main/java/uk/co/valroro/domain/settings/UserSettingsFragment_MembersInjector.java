/*
 * Fills five fields of a UserSettingsFragment from four providers: a ClearAppDataAndLogout, two
 * Strings and an untyped Provider. injectMembers resolves the first three providers to values. It
 * passes the fourth provider through unresolved, each time via the matching static setter.
 */
package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@QualifierMetadata
@DaggerGenerated
public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
    private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

    /**
     * Its value is written to displayName by injectPrimaryString.
     */
    private final Provider<String> primaryStringProvider;

    /**
     * Its value is written to versionName by injectSecondaryString.
     */
    private final Provider<String> secondaryStringProvider;

    /**
     * Raw Provider, stored as is on the fragment instead of being resolved here.
     */
    private final Provider viewModelProvider;

    public UserSettingsFragment_MembersInjector(
            Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
            Provider<String> primaryStringProvider,
            Provider<String> secondaryStringProvider,
            Provider viewModelProvider) {
        this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
        this.primaryStringProvider = primaryStringProvider;
        this.secondaryStringProvider = secondaryStringProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(UserSettingsFragment instance) {
        injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
        // The two String providers are kept apart by order: the first feeds displayName, the
        // second versionName.
        injectPrimaryString(instance, primaryStringProvider.get());
        injectSecondaryString(instance, secondaryStringProvider.get());
        // The provider object itself is handed over without calling get(), so no value is produced
        // during injection; one is produced only when the fragment calls get() on its
        // viewModelProvider field.
        injectViewModelProvider(instance, viewModelProvider);
    }

    public static void injectClearAppDataAndLogout(UserSettingsFragment instance,
                                                   ClearAppDataAndLogout clearAppDataAndLogout) {
        instance.clearAppDataAndLogout = clearAppDataAndLogout;
    }

    public static void injectPrimaryString(UserSettingsFragment instance, String primaryString) {
        instance.displayName = primaryString;
    }

    public static void injectSecondaryString(UserSettingsFragment instance, String secondaryString) {
        instance.versionName = secondaryString;
    }

    public static void injectViewModelProvider(UserSettingsFragment instance,
                                      Provider Provider) {
        instance.viewModelProvider = Provider;
    }
}
