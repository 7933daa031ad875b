/*
 * Dagger factory that builds WallPagerImmersiveVM from a SavedStateHandle, the account, posts and
 * groups repositories, the GetGroup use case and a VerticalPostFactory. Each get resolves all six
 * providers and constructs a new view model, and the factory keeps no other state.
 * WallPagerImmersiveVM_HiltModules binds the view model by class so that Hilt can look it up.
 */
package uk.co.valroro.feature.post.ui.immersive;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.post.domain.PostsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WallPagerImmersiveVM_Factory implements Factory<WallPagerImmersiveVM> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<GetGroup> getGroupProvider;

    private final Provider<GroupsRepository> groupsRepositoryProvider;

    private final Provider<PostsRepository> postsRepositoryProvider;

    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<VerticalPostFactory> verticalPostFactoryProvider;

    /**
     * The constructor order is saved state, account, posts, groups, GetGroup, then vertical post
     * factory. It matches create and the view model constructor, not the field declaration order.
     */
    public WallPagerImmersiveVM_Factory(Provider<SavedStateHandle> provider, Provider<AccountRepository> provider2, Provider<PostsRepository> provider3, Provider<GroupsRepository> provider4, Provider<GetGroup> provider5, Provider<VerticalPostFactory> provider6) {
        this.savedStateHandleProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.postsRepositoryProvider = provider3;
        this.groupsRepositoryProvider = provider4;
        this.getGroupProvider = provider5;
        this.verticalPostFactoryProvider = provider6;
    }

    public static WallPagerImmersiveVM_Factory create(Provider<SavedStateHandle> provider, Provider<AccountRepository> provider2, Provider<PostsRepository> provider3, Provider<GroupsRepository> provider4, Provider<GetGroup> provider5, Provider<VerticalPostFactory> provider6) {
        return new WallPagerImmersiveVM_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the view model without providers when all six values are already at hand; get goes
     * through here as well.
     */
    public static WallPagerImmersiveVM newInstance(SavedStateHandle savedstatehandle, AccountRepository accountrepository, PostsRepository postsrepository, GroupsRepository groupsrepository, GetGroup getgroup, VerticalPostFactory verticalpostfactory) {
        return new WallPagerImmersiveVM(savedstatehandle, accountrepository, postsrepository, groupsrepository, getgroup, verticalpostfactory);
    }

    @Override
    public WallPagerImmersiveVM get() {
        // Providers are read in constructor order, saved state first, and a new view model is
        // returned on every call.
        return WallPagerImmersiveVM_Factory.newInstance((SavedStateHandle)this.savedStateHandleProvider.get(), (AccountRepository)this.accountRepositoryProvider.get(), (PostsRepository)this.postsRepositoryProvider.get(), (GroupsRepository)this.groupsRepositoryProvider.get(), (GetGroup)this.getGroupProvider.get(), (VerticalPostFactory)this.verticalPostFactoryProvider.get());
    }
}
