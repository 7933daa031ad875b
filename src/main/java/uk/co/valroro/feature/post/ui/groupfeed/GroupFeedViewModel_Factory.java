/*
 * Dagger factory for GroupFeedViewModel, which needs ten dependencies. They are the saved state
 * handle, configuration and group lookups, the scheduled-posts check, the member and group
 * repositories, wall post loading, factories for wall items and member groups, and processing
 * posts. The constructor, or create, captures one provider per dependency. get resolves them all
 * and passes the values to newInstance, which invokes the GroupFeedViewModel constructor.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupFeedViewModel_Factory implements Factory<GroupFeedViewModel> {
    /**
     * One provider per constructor argument. Nothing is resolved until get, so a provider that
     * fails only does so when a view model is being built.
     */
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<GetGroup> getGroupProvider;
    private final Provider<GetWallPosts> getWallPostsProvider;
    private final Provider<GroupsRepository> groupsRepositoryProvider;
    private final Provider<HasScheduledPosts> hasScheduledPostsProvider;
    private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;
    private final Provider<MembersRepository> membersRepositoryProvider;
    private final Provider<ProcessingPosts> processingPostsProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<WallItem.Factory> wallItemFactoryProvider;

    /**
     * Parameters map in order to saved state, configuration, group, scheduled posts, members
     * repository, groups repository, wall posts, wall item factory, member group factory and
     * processing posts. Every type is distinct, so a wrong order fails to compile rather than
     * wiring the wrong dependency.
     */
    public GroupFeedViewModel_Factory(Provider<SavedStateHandle> provider, Provider<GetConfiguration> provider2, Provider<GetGroup> provider3, Provider<HasScheduledPosts> provider4, Provider<MembersRepository> provider5, Provider<GroupsRepository> provider6, Provider<GetWallPosts> provider7, Provider<WallItem.Factory> provider8, Provider<MemberGroup.Factory> provider9, Provider<ProcessingPosts> provider10) {
        this.savedStateHandleProvider = provider;
        this.getConfigurationProvider = provider2;
        this.getGroupProvider = provider3;
        this.hasScheduledPostsProvider = provider4;
        this.membersRepositoryProvider = provider5;
        this.groupsRepositoryProvider = provider6;
        this.getWallPostsProvider = provider7;
        this.wallItemFactoryProvider = provider8;
        this.memberGroupFactoryProvider = provider9;
        this.processingPostsProvider = provider10;
    }

    public static GroupFeedViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<GetConfiguration> provider2, Provider<GetGroup> provider3, Provider<HasScheduledPosts> provider4, Provider<MembersRepository> provider5, Provider<GroupsRepository> provider6, Provider<GetWallPosts> provider7, Provider<WallItem.Factory> provider8, Provider<MemberGroup.Factory> provider9, Provider<ProcessingPosts> provider10) {
        return new GroupFeedViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Lets code that holds ready values build the view model without providers. Of the two Factory
     * parameters, WallItem.Factory comes first and MemberGroup.Factory second.
     */
    public static GroupFeedViewModel newInstance(SavedStateHandle savedStateHandle, GetConfiguration getConfiguration, GetGroup getGroup, HasScheduledPosts hasScheduledPosts, MembersRepository membersRepository, GroupsRepository groupsRepository, GetWallPosts getWallPosts, WallItem.Factory factory, MemberGroup.Factory factory2, ProcessingPosts processingPosts) {
        return new GroupFeedViewModel(savedStateHandle, getConfiguration, getGroup, hasScheduledPosts, membersRepository, groupsRepository, getWallPosts, factory, factory2, processingPosts);
    }

    @Override // javax.inject.Provider
    public GroupFeedViewModel get() {
        // Java evaluates the arguments left to right, so the providers are resolved in constructor
        // order, and each call returns a new GroupFeedViewModel. If any provider throws, no view
        // model is built and the later providers are never queried.
        return newInstance(this.savedStateHandleProvider.get(), this.getConfigurationProvider.get(), this.getGroupProvider.get(), this.hasScheduledPostsProvider.get(), this.membersRepositoryProvider.get(), this.groupsRepositoryProvider.get(), this.getWallPostsProvider.get(), this.wallItemFactoryProvider.get(), this.memberGroupFactoryProvider.get(), this.processingPostsProvider.get());
    }
}
