/*
 * Declares the one method through which the fragment component fills in a
 * GroupInfoFragment.EntryPoint; Hilt_GroupInfoFragment_EntryPoint reaches it by casting the object
 * returned by r().
 */
package uk.co.valroro.domain.groupInfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupInfoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupInfoFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(GroupInfoFragment.EntryPoint entryPoint);
}
