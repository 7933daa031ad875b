/*
 * Hilt entry-point interface installed in FragmentComponent. Hilt_PostOnWallFragment_EntryPoint
 * casts its component from r() to this type and passes itself to injectEntryPoint.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PostOnWallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(PostOnWallFragment.EntryPoint entryPoint);
}
