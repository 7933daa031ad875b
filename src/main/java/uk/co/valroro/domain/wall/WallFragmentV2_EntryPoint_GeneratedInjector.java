/*
 * Declares the injector that Hilt_WallFragmentV2_EntryPoint casts its component to before it
 * injects itself.
 */
package uk.co.valroro.domain.wall;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WallFragmentV2.class)
@InstallIn
@GeneratedEntryPoint
public interface WallFragmentV2_EntryPoint_GeneratedInjector {
  void inject(WallFragmentV2.EntryPoint uiEntryPoint);
}
