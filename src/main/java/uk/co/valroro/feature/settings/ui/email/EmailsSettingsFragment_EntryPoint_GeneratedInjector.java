/*
 * Hilt fragment-component entry point for EmailsSettingsFragment.
 * Hilt_EmailsSettingsFragment_EntryPoint casts its component to this interface, which declares no
 * methods.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EmailsSettingsFragment.class)
@GeneratedEntryPoint
public interface EmailsSettingsFragment_EntryPoint_GeneratedInjector {
}
