/*
 * Implements Dagger's Factory contract for SettingsViewModel. Unlike the search factories, it
 * holds no providers, so get receives no dependencies from this class.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
    @Override // javax.inject.Provider
    public final SettingsViewModel get() {
        throw null;
    }
}
