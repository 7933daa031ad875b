/*
 * Hilt's FragmentComponent implements this interface. Hilt_GroupInfoFragment_EntryPoint casts its
 * component to it and calls injectEntryPoint with itself on first attach.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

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
