/*
 * Builds GroupInfoViewModel instances from four providers. create wraps the providers in a
 * factory. get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready values when no providers are at
 * hand.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupInfoViewModel_Factory implements Factory<GroupInfoViewModel> {
  /**
   * Each dependency is kept as a provider, not a value, so it is resolved on every get() rather
   * than once when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<GetGroup> getGroupProvider;

  public GroupInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider, Provider<GetGroup> getGroupProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.memberGroupFactoryProvider = memberGroupFactoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.getGroupProvider = getGroupProvider;
  }

  @Override
  public GroupInfoViewModel get() {
    // A fresh view model is constructed on every call. Any reuse across calls depends on the
    // caller, not on this factory. Arguments follow the constructor's order: saved state, member
    // group factory, repository, then GetGroup.
    return newInstance(savedStateHandleProvider.get(), memberGroupFactoryProvider.get(), groupsRepositoryProvider.get(), getGroupProvider.get());
  }

  public static GroupInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider, Provider<GetGroup> getGroupProvider) {
    return new GroupInfoViewModel_Factory(savedStateHandleProvider, memberGroupFactoryProvider, groupsRepositoryProvider, getGroupProvider);
  }

  /**
   * Takes already resolved dependencies, so it does no provider lookups of its own.
   */
  public static GroupInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      MemberGroup.Factory memberGroupFactory, GroupsRepository groupsRepository,
      GetGroup getGroup) {
    return new GroupInfoViewModel(savedStateHandle, memberGroupFactory, groupsRepository, getGroup);
  }
}
