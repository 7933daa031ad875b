/*
 * Hilt entry point in the fragment component. Hilt_FriendsListFragment_EntryPoint casts its
 * component to this type and calls injectEntryPoint once to inject the fragment.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FriendsListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FriendsListFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(FriendsListFragment.EntryPoint arg0);
}
