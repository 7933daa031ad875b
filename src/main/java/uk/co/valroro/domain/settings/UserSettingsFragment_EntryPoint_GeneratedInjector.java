/*
 * Declares the inject method that Hilt_UserSettingsFragment_EntryPoint reaches by casting its
 * component manager's r() result to this type.
 */
package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UserSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn
public interface UserSettingsFragment_EntryPoint_GeneratedInjector {
    void inject(UserSettingsFragment.EntryPoint userSettingsFragmentEntryPoint);
}
