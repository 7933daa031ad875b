/*
 * Declares the hook that the fragment component implements to inject the friends-list fragment's
 * entry point.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ FragmentComponent.class})
@OriginatingElement(
    topLevelClass = FriendsListFragment.class
)
@GeneratedEntryPoint
public interface FriendsListFragment_EntryPoint_GeneratedInjector {
  // Called from the fragment's inject(), which lets it run at most once.
  void inject(FriendsListFragment.EntryPoint uiEntryPoint);
}
