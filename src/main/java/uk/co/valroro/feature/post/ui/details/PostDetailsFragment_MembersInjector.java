/*
 * Fills PostDetailsFragment's ten injected fields from Dagger providers. The constructor, or
 * create, stores one Provider per dependency. injectMembers then calls get on each provider and
 * hands the value to a static setter that assigns one fragment field. The static setters can also
 * be called alone to set a single field. Because each setter writes the field directly from this
 * class, the fragment fields must stay visible within the package under the names given in the
 * InjectedFieldSignature annotations.
 */
package uk.co.valroro.feature.post.ui.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.heptic.Heptic;

@DaggerGenerated
@QualifierMetadata
public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
    /**
     * Providers are kept rather than values, so each injectMembers call gets a fresh result from
     * get. Whether that result is a new object or a shared one depends on the binding's scope.
     */
    private final Provider<AccountRepository> accountRepository;
    private final Provider<AnalyticsClient> analyticsClient;
    private final Provider<ButtonNavigation> buttonNavigation;
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactory;
    private final Provider<Heptic> heptic;
    private final Provider<INavigationHandler> navigationHandler;
    private final Provider<ObserveAccount> observeAccount;
    private final Provider<ObserveAccountGroups> observeAccountGroups;
    private final Provider<PostOnWallNavigation> postOnWallNavigation;
    private final Provider<PostsRepositoryV2> postsRepository;

    /**
     * Arguments are positional. For example, provider is the posts repository, provider4 is Heptic
     * and provider10 is ObserveAccount. All ten types differ, so a swapped argument fails to
     * compile rather than wiring the wrong object.
     */
    public PostDetailsFragment_MembersInjector(Provider<PostsRepositoryV2> provider, Provider<AnalyticsClient> provider2, Provider<AccountRepository> provider3, Provider<Heptic> provider4, Provider<ButtonNavigation> provider5, Provider<DeepLinkArgumentsFactory> provider6, Provider<INavigationHandler> provider7, Provider<PostOnWallNavigation> provider8, Provider<ObserveAccountGroups> provider9, Provider<ObserveAccount> provider10) {
        this.postsRepository = provider;
        this.analyticsClient = provider2;
        this.accountRepository = provider3;
        this.heptic = provider4;
        this.buttonNavigation = provider5;
        this.deepLinkArgumentsFactory = provider6;
        this.navigationHandler = provider7;
        this.postOnWallNavigation = provider8;
        this.observeAccountGroups = provider9;
        this.observeAccount = provider10;
    }

    /**
     * Static entry with the same parameter order as the constructor. It does no caching and
     * returns a new injector on each call.
     */
    public static MembersInjector<PostDetailsFragment> create(Provider<PostsRepositoryV2> provider, Provider<AnalyticsClient> provider2, Provider<AccountRepository> provider3, Provider<Heptic> provider4, Provider<ButtonNavigation> provider5, Provider<DeepLinkArgumentsFactory> provider6, Provider<INavigationHandler> provider7, Provider<PostOnWallNavigation> provider8, Provider<ObserveAccountGroups> provider9, Provider<ObserveAccount> provider10) {
        return new PostDetailsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * The annotation names the fragment field this setter writes, fully qualified.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.accountRepository")
    public static void injectAccountRepository(PostDetailsFragment postDetailsFragment, AccountRepository accountRepository) {
        // Plain field write with no null check, so whatever the provider returned is stored as it
        // is.
        postDetailsFragment.accountRepository = accountRepository;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.analyticsClient")
    public static void injectAnalyticsClient(PostDetailsFragment postDetailsFragment, AnalyticsClient analyticsClient) {
        postDetailsFragment.analyticsClient = analyticsClient;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.buttonNavigation")
    public static void injectButtonNavigation(PostDetailsFragment postDetailsFragment, ButtonNavigation buttonNavigation) {
        postDetailsFragment.buttonNavigation = buttonNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.deepLinkArgumentsFactory")
    public static void injectDeepLinkArgumentsFactory(PostDetailsFragment postDetailsFragment, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        postDetailsFragment.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.heptic")
    public static void injectHeptic(PostDetailsFragment postDetailsFragment, Heptic heptic) {
        postDetailsFragment.heptic = heptic;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.navigationHandler")
    public static void injectNavigationHandler(PostDetailsFragment postDetailsFragment, INavigationHandler iNavigationHandler) {
        postDetailsFragment.navigationHandler = iNavigationHandler;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccount")
    public static void injectObserveAccount(PostDetailsFragment postDetailsFragment, ObserveAccount observeAccount) {
        postDetailsFragment.observeAccount = observeAccount;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.observeAccountGroups")
    public static void injectObserveAccountGroups(PostDetailsFragment postDetailsFragment, ObserveAccountGroups observeAccountGroups) {
        postDetailsFragment.observeAccountGroups = observeAccountGroups;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postOnWallNavigation")
    public static void injectPostOnWallNavigation(PostDetailsFragment postDetailsFragment, PostOnWallNavigation postOnWallNavigation) {
        postDetailsFragment.postOnWallNavigation = postOnWallNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.details.PostDetailsFragment.postsRepository")
    public static void injectPostsRepository(PostDetailsFragment postDetailsFragment, PostsRepositoryV2 postsRepositoryV2) {
        postDetailsFragment.postsRepository = postsRepositoryV2;
    }

    /**
     * Fields are set in constructor parameter order, not field declaration order. Each get runs
     * just before its assignment, so if a provider throws, the fields before it are already set
     * and the ones after it keep their earlier values.
     */
    public void injectMembers(PostDetailsFragment postDetailsFragment) {
        injectPostsRepository(postDetailsFragment, this.postsRepository.get());
        injectAnalyticsClient(postDetailsFragment, this.analyticsClient.get());
        injectAccountRepository(postDetailsFragment, this.accountRepository.get());
        injectHeptic(postDetailsFragment, this.heptic.get());
        injectButtonNavigation(postDetailsFragment, this.buttonNavigation.get());
        injectDeepLinkArgumentsFactory(postDetailsFragment, this.deepLinkArgumentsFactory.get());
        injectNavigationHandler(postDetailsFragment, this.navigationHandler.get());
        injectPostOnWallNavigation(postDetailsFragment, this.postOnWallNavigation.get());
        injectObserveAccountGroups(postDetailsFragment, this.observeAccountGroups.get());
        injectObserveAccount(postDetailsFragment, this.observeAccount.get());
    }
}
