/*
 * Declares the inject method that Hilt installs in FragmentComponent for
 * WallFeedFragment.EntryPoint. Hilt_WallFeedFragment_EntryPoint casts its component to this
 * interface and calls inject at most once per fragment.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WallFeedFragment.class
)
public interface WallFeedFragment_EntryPoint_GeneratedInjector {
  void inject(WallFeedFragment.EntryPoint entryPoint);
}
