/*
 * Fills the four injected fields of GroupFeedFragment from Dagger providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then asks each provider for a value
 * and writes it straight into the fragment's field through the static inject methods, which can
 * also be called one at a time. Nothing here checks the values, so whatever a provider returns
 * lands in the field as is.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class GroupFeedFragment_MembersInjector implements MembersInjector<GroupFeedFragment> {
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;
    private final Provider<GroupFeedPresenter.Factory> presenterFactoryProvider;

    /**
     * Parameter order is error mapper, navigation handler, post-on-wall navigation, presenter
     * factory. Every provider has a distinct type, so a wrong order fails to compile instead of
     * wiring the wrong dependency.
     */
    public GroupFeedFragment_MembersInjector(Provider<ErrorMapper> provider, Provider<INavigationHandler> provider2, Provider<PostOnWallNavigation> provider3, Provider<GroupFeedPresenter.Factory> provider4) {
        this.errorMapperProvider = provider;
        this.navigationHandlerProvider = provider2;
        this.postOnWallNavigationProvider = provider3;
        this.presenterFactoryProvider = provider4;
    }

    public static MembersInjector<GroupFeedFragment> create(Provider<ErrorMapper> provider, Provider<INavigationHandler> provider2, Provider<PostOnWallNavigation> provider3, Provider<GroupFeedPresenter.Factory> provider4) {
        return new GroupFeedFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Assigns the field directly from another class, so GroupFeedFragment.errorMapper and the
     * other target fields must stay non-private and visible from this package.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.errorMapper")
    public static void injectErrorMapper(GroupFeedFragment groupFeedFragment, ErrorMapper errorMapper) {
        groupFeedFragment.errorMapper = errorMapper;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.navigationHandler")
    public static void injectNavigationHandler(GroupFeedFragment groupFeedFragment, INavigationHandler iNavigationHandler) {
        groupFeedFragment.navigationHandler = iNavigationHandler;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.postOnWallNavigation")
    public static void injectPostOnWallNavigation(GroupFeedFragment groupFeedFragment, PostOnWallNavigation postOnWallNavigation) {
        groupFeedFragment.postOnWallNavigation = postOnWallNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.groupFeedPresenterFactory")
    public static void injectGroupFeedPresenterFactory(GroupFeedFragment groupFeedFragment, GroupFeedPresenter.Factory factory) {
        groupFeedFragment.groupFeedPresenterFactory = factory;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(GroupFeedFragment groupFeedFragment) {
        injectErrorMapper(groupFeedFragment, this.errorMapperProvider.get());
        injectNavigationHandler(groupFeedFragment, this.navigationHandlerProvider.get());
        injectPostOnWallNavigation(groupFeedFragment, this.postOnWallNavigationProvider.get());
        injectGroupFeedPresenterFactory(groupFeedFragment, this.presenterFactoryProvider.get());
    }
}
