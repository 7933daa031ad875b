/*
 * Declares the entry point through which the fragment component injects a MusicAlbumsFragment;
 * Hilt_MusicAlbumsFragment casts its component to this type and calls injectFragment once.
 */
package uk.co.valroro.feature.music.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MusicAlbumsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MusicAlbumsFragment_GeneratedInjector {
  void injectFragment(MusicAlbumsFragment musicAlbumsFragment);
}
