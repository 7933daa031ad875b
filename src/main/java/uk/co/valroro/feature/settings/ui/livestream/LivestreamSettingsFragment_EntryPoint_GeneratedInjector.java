/*
 * Empty entry-point interface for LivestreamSettingsFragment, installed in the fragment component;
 * the component is cast to this type when the fragment attaches.
 */
package uk.co.valroro.feature.settings.ui.livestream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LivestreamSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LivestreamSettingsFragment_EntryPoint_GeneratedInjector {
}
