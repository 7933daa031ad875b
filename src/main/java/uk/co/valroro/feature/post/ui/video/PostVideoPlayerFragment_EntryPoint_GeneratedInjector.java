/*
 * Entry point installed in the FragmentComponent, through which the Hilt base class injects the
 * fragment's EntryPoint subtype.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PostVideoPlayerFragment.class
)
@InstallIn(
    FragmentComponent.class
)
@GeneratedEntryPoint
public interface PostVideoPlayerFragment_EntryPoint_GeneratedInjector {
  /**
   * Called from Hilt_PostVideoPlayerFragment_EntryPoint.inject with the fragment cast to
   * PostVideoPlayerFragment.EntryPoint.
   */
  void injectFragment(PostVideoPlayerFragment.EntryPoint uncheckedFragment);
}
