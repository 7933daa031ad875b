/*
 * Declares the entry point, installed in the fragment component, that the Hilt base fragment casts
 * its component to so it can inject MembersListFragment.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MembersListFragment.class)
public interface MembersListFragment_MembersListEntryPoint_GeneratedInjector {
    void injectFragment(MembersListFragment.MembersListEntryPoint unsafeCasted);
}
