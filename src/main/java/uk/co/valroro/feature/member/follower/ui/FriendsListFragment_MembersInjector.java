/*
 * Fills the friends-list fragment's dialog and navigation-handler fields. The constructor stores
 * one provider for each field. injectMembers takes a value from each provider, the dialog first,
 * and assigns it through the static helpers. Those helpers can also be called on their own to set
 * a single field.
 */
package uk.co.valroro.feature.member.follower.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  private final Provider<FriendRequestDialog> friendRequestDialogProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public FriendsListFragment_MembersInjector(Provider<FriendRequestDialog> friendRequestDialogProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.friendRequestDialogProvider = friendRequestDialogProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public void injectMembers(FriendsListFragment instance) {
    // Both fields are set on every call and replace any earlier values, so injecting twice swaps
    // in fresh instances.
    injectFriendRequestDialog(instance, friendRequestDialogProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }
  public static void injectFriendRequestDialog(FriendsListFragment instance,
      FriendRequestDialog friendRequestDialog) {
    // The field is written directly, so it must stay visible to this package.
    instance.friendRequestDialog = friendRequestDialog;
  }

  public static void injectNavigationHandler(FriendsListFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
