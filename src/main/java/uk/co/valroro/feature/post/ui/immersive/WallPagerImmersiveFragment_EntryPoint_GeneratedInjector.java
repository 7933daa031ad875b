/*
 * Hilt entry point in the fragment component. Hilt_WallPagerImmersiveFragment_EntryPoint casts its
 * component to this interface and calls inject on attach to fill the fragment's fields.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WallPagerImmersiveFragment.class)
@GeneratedEntryPoint
public interface WallPagerImmersiveFragment_EntryPoint_GeneratedInjector {
    void inject(WallPagerImmersiveFragment.EntryPoint entryPoint);
}
