/*
 * Exposes NotificationSettingsViewModel through Dagger's Factory interface; the class has no
 * fields and no constructor arguments, so get depends on no injected providers.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
    @Override
    public final NotificationSettingsViewModel get() {
        // Not usable at runtime: always throws a NullPointerException.
        throw null;
    }
}
