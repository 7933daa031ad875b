package uk.co.valroro.feature.post.ui.immersive;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface WallPagerImmersiveFragment_EntryPoint_GeneratedInjector {
    /**
     * Takes the EntryPoint subtype, matching the cast made in the base fragment's inject.
     */
    void inject(WallPagerImmersiveFragment.EntryPoint entryPoint);
}
