/*
 * Declares a Hilt entry point, installed in the fragment component, through which that component
 * fills the dependencies of a FriendFeedFragment.FriendFeedEntryPoint instance via its one inject
 * method.
 */
package uk.co.valroro.domain.wall.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FriendFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector {
  void inject(FriendFeedFragment.FriendFeedEntryPoint friendFeedEntryPoint);
}
