/*
 * Declares the entry point that the fragment-scoped Hilt component implements; casting that
 * component to this interface and calling its single method injects the FriendFeedFragment entry
 * point's fields.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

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
  void injectFriendFeedEntryPoint(FriendFeedFragment.FriendFeedEntryPoint friendFeedEntryPoint);
}
