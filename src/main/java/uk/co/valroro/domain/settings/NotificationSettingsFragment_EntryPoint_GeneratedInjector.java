/*
 * Declares the inject method installed in FragmentComponent;
 * Hilt_NotificationSettingsFragment_EntryPoint casts its component manager's r() result to this
 * type and hands itself in.
 */
package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NotificationSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
    void inject(NotificationSettingsFragment.EntryPoint notificationSettingsFragmentEntryPoint);
}
