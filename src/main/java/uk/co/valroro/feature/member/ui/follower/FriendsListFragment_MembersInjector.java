/*
 * Dagger members injector that sets two fields on a FriendsListFragment: its FriendRequestDialog
 * and its INavigationHandler. create stores one provider for each field, and injectMembers pulls a
 * value from each provider and writes it through the static inject methods. Other code can also
 * call those methods to assign a field directly.
 */
package uk.co.valroro.feature.member.ui.follower;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  private final Provider<FriendRequestDialog> friendRequestDialogProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public FriendsListFragment_MembersInjector(
      Provider<FriendRequestDialog> friendRequestDialogProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.friendRequestDialogProvider = friendRequestDialogProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<FriendsListFragment> create(
      Provider<FriendRequestDialog> friendRequestDialogProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new FriendsListFragment_MembersInjector(friendRequestDialogProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(FriendsListFragment instance) {
    // The dialog is assigned before the navigation handler, and each provider is queried once per
    // call, so injecting the same fragment again reassigns both fields.
    injectFriendRequestDialog(instance, friendRequestDialogProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  // The annotation names the field this method writes, and that field must not be private for the
  // direct assignment from this class to compile.
  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.follower.FriendsListFragment.friendRequestDialog")
  public static void injectFriendRequestDialog(FriendsListFragment instance,
      FriendRequestDialog friendRequestDialog) {
    instance.friendRequestDialog = friendRequestDialog;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.follower.FriendsListFragment.navigationHandler")
  public static void injectNavigationHandler(FriendsListFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
