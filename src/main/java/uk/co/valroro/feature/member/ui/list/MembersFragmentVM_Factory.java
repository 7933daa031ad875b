/*
 * Builds MembersFragmentVM instances for Dagger from four providers. get pulls one value from each
 * provider in constructor order and hands them to newInstance, which calls the constructor
 * directly. create is the static way to wire the factory. newInstance can also be called with
 * dependencies that are already built.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.MembersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersFragmentVM_Factory implements Factory<MembersFragmentVM> {
  /**
   * Providers are held instead of values, so dependencies are resolved only when a view model is
   * actually requested.
   */
  private final Provider<MembersRepository> membersRepositoryProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<DiscipleEventBus> eventBusProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public MembersFragmentVM_Factory(Provider<MembersRepository> membersRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<DiscipleEventBus> eventBusProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.membersRepositoryProvider = membersRepositoryProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MembersFragmentVM get() {
    // Every call asks each provider again, so whether repositories are shared between view models
    // depends on their own bindings; the argument order must match the MembersFragmentVM
    // constructor.
    return newInstance(membersRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), eventBusProvider.get(), configurationProvider.get());
  }

  public static MembersFragmentVM_Factory create(
      Provider<MembersRepository> membersRepositoryProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<DiscipleEventBus> eventBusProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new MembersFragmentVM_Factory(membersRepositoryProvider, friendRequestsRepositoryProvider, eventBusProvider, configurationProvider);
  }

  /**
   * Bypasses the providers entirely, so callers must supply all four dependencies themselves.
   */
  public static MembersFragmentVM newInstance(MembersRepository membersRepository,
      FriendRequestsRepository friendRequestsRepository, DiscipleEventBus eventBus,
      GetConfiguration configuration) {
    return new MembersFragmentVM(membersRepository, friendRequestsRepository, eventBus, configuration);
  }
}
