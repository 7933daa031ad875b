/*
 * Dagger factory for FriendsPagerActivityVM, which needs a SavedStateHandle, a
 * FriendsAndFollowingsRepository, a FriendRequestsRepository and an ObserveAccount. create stores
 * one provider per dependency, and get asks each provider for a value and passes all four, in
 * constructor order, to newInstance.
 */
package uk.co.valroro.feature.member.ui.follower;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;

/**
 * The scope metadata is empty, so the binding is unscoped and each get call builds a new view
 * model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FriendsPagerActivityVM_Factory implements Factory<FriendsPagerActivityVM> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FriendsAndFollowingsRepository> repositoryProvider;

  private final Provider<FriendRequestsRepository> requestsRepositoryProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  public FriendsPagerActivityVM_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<FriendRequestsRepository> requestsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestsRepositoryProvider = requestsRepositoryProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  @Override
  public FriendsPagerActivityVM get() {
    // Providers are queried in argument order, starting with savedStateHandleProvider. If one
    // throws, construction stops before the later providers are asked.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), requestsRepositoryProvider.get(), observeAccountProvider.get());
  }

  public static FriendsPagerActivityVM_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FriendsAndFollowingsRepository> repositoryProvider,
      Provider<FriendRequestsRepository> requestsRepositoryProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new FriendsPagerActivityVM_Factory(savedStateHandleProvider, repositoryProvider, requestsRepositoryProvider, observeAccountProvider);
  }

  // The parameters mirror the view-model constructor one for one. A new dependency there must be
  // added here, in create and in the factory constructor, in the same position.
  public static FriendsPagerActivityVM newInstance(SavedStateHandle savedStateHandle,
      FriendsAndFollowingsRepository repository, FriendRequestsRepository requestsRepository,
      ObserveAccount observeAccount) {
    return new FriendsPagerActivityVM(savedStateHandle, repository, requestsRepository, observeAccount);
  }
}
