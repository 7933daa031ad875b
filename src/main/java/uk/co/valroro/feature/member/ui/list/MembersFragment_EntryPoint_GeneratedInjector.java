/*
 * Declares the entry point whose injectEntryPoint is called from
 * Hilt_MembersFragment_EntryPoint.injectOnce, after that class casts its component to this
 * interface, to fill MembersFragment.EntryPoint.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MembersFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembersFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(MembersFragment.EntryPoint entryPoint);
}
