/*
 * Declares the single call that the fragment's onAttach makes on its component to inject a
 * NotificationSettingsFragment.EntryPoint.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
    void injectEntryPoint(NotificationSettingsFragment.EntryPoint entryPoint);
}
