/*
 * Holds two empty nested Dagger modules for NotificationSettingsViewModel, one abstract and one
 * final, each marked for installation with @InstallIn.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class NotificationSettingsViewModel_HiltModules {
    @dagger.Module
    @InstallIn
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
    }
}
