/*
 * Declares the injector installed in FragmentComponent. Hilt_PostVideoPlayerFragment_EntryPoint
 * casts its component to this type and calls inject on itself.
 */
package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PostVideoPlayerFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PostVideoPlayerFragment_EntryPoint_GeneratedInjector {
  void inject(PostVideoPlayerFragment.EntryPoint uiEntryPoint);
}
