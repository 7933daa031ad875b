/*
 * Declares the single call that the fragment's onAttach makes on its component to inject a
 * NotificationSettingsFragment.EntryPoint.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NotificationSettingsFragment.class)
@GeneratedEntryPoint
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
    void injectEntryPoint(NotificationSettingsFragment.EntryPoint entryPoint);
}
