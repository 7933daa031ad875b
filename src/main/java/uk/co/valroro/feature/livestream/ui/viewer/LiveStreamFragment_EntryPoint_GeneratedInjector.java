/*
 * Entry point interface installed in Hilt's FragmentComponent; the component implements inject,
 * which Hilt_LiveStreamFragment_EntryPoint calls once per fragment.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LiveStreamFragment.class
)
@GeneratedEntryPoint
public interface LiveStreamFragment_EntryPoint_GeneratedInjector {
    void inject(LiveStreamFragment.EntryPoint entryPoint);
}
