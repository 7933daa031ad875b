/*
 * Implements Dagger's Factory contract for SettingsViewModel.ManageSubscriptionUrl, so the graph
 * obtains that value through get. The class holds no providers or state.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_ManageSubscriptionUrl_Factory implements Factory<SettingsViewModel.ManageSubscriptionUrl> {
    @Override // javax.inject.Provider
    public final SettingsViewModel.ManageSubscriptionUrl get() {
        throw null;
    }
}
