/*
 * Container for two nested Dagger modules tied to SettingsViewModel; both carry @Module and
 * @InstallIn and declare no bindings.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class SettingsViewModel_HiltModules {

    @Module
    @InstallIn
    public static abstract class BindsModule {
    }

    @Module
    @InstallIn
    public static final class KeyModule {
    }
}
