/*
 * Entry-point interface, installed into FragmentComponent, whose inject method
 * Hilt_SettingsFragment_EntryPoint calls on first attach, passing itself as
 * SettingsFragment.EntryPoint.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SettingsFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SettingsFragment_EntryPoint_GeneratedInjector {
    void inject(SettingsFragment.EntryPoint entryPoint);
}
