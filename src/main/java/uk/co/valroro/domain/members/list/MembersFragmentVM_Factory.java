/*
 * Builds MembersFragmentVM instances. get pulls one value from each of the four provider fields
 * and hands them to newInstance, which calls the view model constructor directly.
 */
package uk.co.valroro.domain.members.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.MembersRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersFragmentVM_Factory implements Factory<MembersFragmentVM> {
    public Provider<MembersRepository> membersRepositoryProvider;

    public Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

    public Provider<DiscipleEventBus> eventBusProvider;

    public Provider<GetConfiguration> configurationProvider;

    @Override
    public MembersFragmentVM get() {
        // Java evaluates the arguments left to right, so every call asks the providers in
        // constructor order and returns a new view model.
        return newInstance(membersRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), eventBusProvider.get(), configurationProvider.get());
    }

    /**
     * Static, so a caller that already holds the four dependencies can build the view model
     * without providers. The arguments reach the constructor unchanged.
     */
    public static MembersFragmentVM newInstance(
            MembersRepository membersRepository,
            FriendRequestsRepository friendRequestsRepository,
            DiscipleEventBus eventBus,
            GetConfiguration configuration) {
        return new MembersFragmentVM(membersRepository, friendRequestsRepository, eventBus, configuration);
    }
}
