package uk.co.valroro.feature.member.follower.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  /**
   * Assigns the field directly, so friendRequestDialog must stay visible within this package.
   */
  public static void injectFriendRequestDialog(FriendsListFragment instance,
      FriendRequestDialog friendRequestDialog) {
    instance.friendRequestDialog = friendRequestDialog;
  }

  /**
   * The same rule applies to navigationHandler.
   */
  public static void injectNavigationHandler(FriendsListFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
