/*
 * Declares the hook that the fragment component implements to inject the friends pager fragment's
 * entry point.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ FragmentComponent.class})
@OriginatingElement(
    topLevelClass = FriendsPagerFragment.class
)
@GeneratedEntryPoint
public interface FriendsPagerFragment_EntryPoint_GeneratedInjector {
  // Invoked from the fragment's inject(), which runs it at most once.
  void inject(FriendsPagerFragment.EntryPoint uiEntryPoint);
}
