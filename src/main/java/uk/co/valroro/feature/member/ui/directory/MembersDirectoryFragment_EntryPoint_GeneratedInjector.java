/*
 * Hilt entry point in the fragment component. The fragment's Hilt base class casts its component
 * to this interface and calls inject once to fill the fragment's fields.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembersDirectoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembersDirectoryFragment_EntryPoint_GeneratedInjector {
  void inject(MembersDirectoryFragment.EntryPoint membersDirectoryFragment);
}
