/*
 * Builds the friends pager view model from a saved-state handle, the friends-and-followings
 * repository, the friend-requests repository and an account observer. get() reads the four
 * providers in that order, casts each value and passes them to newInstance, which calls the
 * constructor with the same argument order.
 */
package uk.co.valroro.feature.member.follower.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.member.follower.data.FriendsAndFollowingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsPagerActivityVM_Factory implements Factory<FriendsPagerActivityVM> {
  public Provider handleProvider;

  public Provider repositoryProvider;

  public Provider requestsRepositoryProvider;

  public Provider accountProvider;

  @Override
  public FriendsPagerActivityVM get() {
    // A new view model is created on every call; the cast types and their order must match
    // newInstance's parameters.
    return newInstance((SavedStateHandle) handleProvider.get(),
        (FriendsAndFollowingsRepository) repositoryProvider.get(),
        (FriendRequestsRepository) requestsRepositoryProvider.get(),
        (ObserveAccount) accountProvider.get());
  }

  public static FriendsPagerActivityVM newInstance(SavedStateHandle handle,
      FriendsAndFollowingsRepository repository, FriendRequestsRepository requestsRepository,
      ObserveAccount account) {
    return new FriendsPagerActivityVM(handle, repository, requestsRepository, account);
  }
}
