/*
 * Hilt entry point installed in `FragmentComponent`. `Hilt_ArchiveFolderFragment_EntryPoint` casts
 * its fragment component to this interface and calls `injectEntryPoint` on itself to have its
 * fields filled.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArchiveFolderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArchiveFolderFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(ArchiveFolderFragment.EntryPoint base);
}
