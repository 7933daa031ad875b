/*
 * Entry point installed in FragmentComponent. Hilt_MembersFragment_EntryPoint casts its fragment
 * component to this interface and calls inject with itself.
 */
package uk.co.valroro.domain.members.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MembersFragment.class)
@GeneratedEntryPoint
public interface MembersFragment_EntryPoint_GeneratedInjector {
    void inject(MembersFragment.EntryPoint membersFragmentEntryPoint);
}
