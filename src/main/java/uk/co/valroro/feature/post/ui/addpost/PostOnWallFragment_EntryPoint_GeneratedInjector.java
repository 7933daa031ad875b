/*
 * Declares the injection hook installed in the fragment component.
 * Hilt_PostOnWallFragment_EntryPoint casts its component to this interface and calls
 * injectEntryPoint on itself once it attaches.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PostOnWallFragment.class
)
@InstallIn({
    FragmentComponent.class
})
@GeneratedEntryPoint
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(PostOnWallFragment.EntryPoint arg0);
}
