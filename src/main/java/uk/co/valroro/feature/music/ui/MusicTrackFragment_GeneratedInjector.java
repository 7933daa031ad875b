/*
 * Declares the entry point through which the fragment component injects a MusicTrackFragment;
 * Hilt_MusicTrackFragment casts its component to this type and calls injectFragment once.
 */
package uk.co.valroro.feature.music.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MusicTrackFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MusicTrackFragment_GeneratedInjector {
  void injectFragment(MusicTrackFragment musicTrackFragment);
}
