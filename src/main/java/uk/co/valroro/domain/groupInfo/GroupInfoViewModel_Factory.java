/*
 * Builds a GroupInfoViewModel from a SavedStateHandle, a MemberGroup.Factory, two repositories and
 * two use cases. get pulls one value from each of the six providers and hands them to newInstance.
 * newInstance passes them to the view-model constructor in the same order.
 */
package uk.co.valroro.domain.groupInfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupInfoViewModel_Factory implements Factory<GroupInfoViewModel> {
  public Provider<SavedStateHandle> savedStateHandleProvider;

  public Provider<MemberGroup.Factory> memberGroupFactoryProvider;

  public Provider<MembersRepository> membersRepositoryProvider;

  public Provider<GroupsRepository> groupsRepositoryProvider;

  public Provider<GetGroup> getGroupProvider;

  public Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  @Override
  public GroupInfoViewModel get() {
    // Every call asks each provider again, so each view model gets whatever instances the
    // providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), memberGroupFactoryProvider.get(), membersRepositoryProvider.get(), groupsRepositoryProvider.get(), getGroupProvider.get(), observeAccountGroupsProvider.get());
  }

  /**
   * Static, so a caller that already holds all six values can build the view model without going
   * through the providers.
   */
  public static GroupInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      MemberGroup.Factory memberGroupFactory, MembersRepository membersRepository,
      GroupsRepository groupsRepository, GetGroup getGroup,
      ObserveAccountGroups observeAccountGroups) {
    return new GroupInfoViewModel(savedStateHandle, memberGroupFactory, membersRepository, groupsRepository, getGroup, observeAccountGroups);
  }
}
