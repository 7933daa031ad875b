/*
 * Fills fifteen fields of a CommentsFragmentV2 from providers fixed at construction. These cover
 * navigation helpers, the subscription view model, the event bus, configuration, post and comment
 * stores, deep-link helpers, account access, analytics and Heptic. injectMembers asks each
 * provider for one value and passes it to the matching static setter, which assigns the field
 * directly. The setters are public and static, so code that already holds a value can set a single
 * field without any provider.
 */
package uk.co.valroro.domain.post;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;
import uk.co.valroro.feature.post.domain.PostsV2Cache;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.kernel.subscription.SubscriptionVM;

@DaggerGenerated
@QualifierMetadata
public final class CommentsFragmentV2_MembersInjector implements MembersInjector<CommentsFragmentV2> {
    /**
     * The first three providers, for button, wall-post and paywall navigation, are the first three
     * resolved in injectMembers.
     */
    private final Provider<ButtonNavigation> buttonNavigationProvider;

    private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

    private final Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

    private final Provider<SubscriptionVM> subscriptionVMProvider;

    private final Provider<DiscipleEventBus> discipleEventBusProvider;

    private final Provider<GetConfiguration> configurationProvider;

    private final Provider<PostsRepositoryV2> postsRepositoryProvider;

    private final Provider<PostsV2Cache> postsCacheProvider;

    private final Provider<CommentsRepositoryV2> commentsRepositoryProvider;

    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<ObserveAccount> observeAccountProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    private final Provider<Heptic> hepticProvider;

    private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

    /**
     * Only stores the fifteen providers. None of them is called until injectMembers runs, so
     * building the injector resolves nothing.
     */
    public CommentsFragmentV2_MembersInjector(
            Provider<ButtonNavigation> buttonNavigationProvider,
            Provider<PostOnWallNavigation> postOnWallNavigationProvider,
            Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider,
            Provider<SubscriptionVM> subscriptionVMProvider,
            Provider<DiscipleEventBus> discipleEventBusProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<PostsRepositoryV2> postsRepositoryProvider,
            Provider<PostsV2Cache> postsCacheProvider,
            Provider<CommentsRepositoryV2> commentsRepositoryProvider,
            Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<ObserveAccount> observeAccountProvider,
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<Heptic> hepticProvider,
            Provider<DeepLinkExecutor> deepLinkExecutorProvider) {
        this.buttonNavigationProvider = buttonNavigationProvider;
        this.postOnWallNavigationProvider = postOnWallNavigationProvider;
        this.paywallNavigationFactoryProvider = paywallNavigationFactoryProvider;
        this.subscriptionVMProvider = subscriptionVMProvider;
        this.discipleEventBusProvider = discipleEventBusProvider;
        this.configurationProvider = configurationProvider;
        this.postsRepositoryProvider = postsRepositoryProvider;
        this.postsCacheProvider = postsCacheProvider;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.observeAccountProvider = observeAccountProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.hepticProvider = hepticProvider;
        this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    }

    /**
     * Static entry point that passes the same fifteen providers, in the same order, to the
     * constructor and returns the new injector.
     */
    public static MembersInjector<CommentsFragmentV2> create(
            Provider<ButtonNavigation> buttonNavigationProvider,
            Provider<PostOnWallNavigation> postOnWallNavigationProvider,
            Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider,
            Provider<SubscriptionVM> subscriptionVMProvider,
            Provider<DiscipleEventBus> discipleEventBusProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<PostsRepositoryV2> postsRepositoryProvider,
            Provider<PostsV2Cache> postsCacheProvider,
            Provider<CommentsRepositoryV2> commentsRepositoryProvider,
            Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<ObserveAccount> observeAccountProvider,
            Provider<AnalyticsClient> analyticsClientProvider,
            Provider<Heptic> hepticProvider,
            Provider<DeepLinkExecutor> deepLinkExecutorProvider) {
        return new CommentsFragmentV2_MembersInjector(buttonNavigationProvider, postOnWallNavigationProvider, paywallNavigationFactoryProvider, subscriptionVMProvider, discipleEventBusProvider, configurationProvider, postsRepositoryProvider, postsCacheProvider, commentsRepositoryProvider, deepLinkArgumentsFactoryProvider, accountRepositoryProvider, observeAccountProvider, analyticsClientProvider, hepticProvider, deepLinkExecutorProvider);
    }

    @Override
    public void injectMembers(CommentsFragmentV2 instance) {
        // Each provider is asked once per injected fragment, top to bottom. Unscoped bindings
        // therefore give each fragment its own objects, while scoped ones give shared objects. If
        // a get throws partway, fields set above it keep their new values and those below keep
        // their old ones. Running injectMembers again on the same fragment resolves every provider
        // again and overwrites all fifteen fields.
        injectButtonNavigation(instance, buttonNavigationProvider.get());
        injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
        injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
        injectSubscriptionVM(instance, subscriptionVMProvider.get());
        injectDiscipleEventBus(instance, discipleEventBusProvider.get());
        injectGetConfiguration(instance, configurationProvider.get());
        injectPostsRepository(instance, postsRepositoryProvider.get());
        injectPostsCache(instance, postsCacheProvider.get());
        injectCommentsRepository(instance, commentsRepositoryProvider.get());
        injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
        injectAccountRepository(instance, accountRepositoryProvider.get());
        injectObserveAccount(instance, observeAccountProvider.get());
        injectAnalyticsClient(instance, analyticsClientProvider.get());
        injectHeptic(instance, hepticProvider.get());
        injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    }

    /**
     * Plain assignment with no null check; the value replaces whatever the field held.
     */
    public static void injectButtonNavigation(CommentsFragmentV2 instance,
            ButtonNavigation buttonNavigation) {
        instance.buttonNavigation = buttonNavigation;
    }

    public static void injectPostOnWallNavigation(CommentsFragmentV2 instance,
            PostOnWallNavigation postOnWallNavigation) {
        instance.postOnWallNavigation = postOnWallNavigation;
    }

    public static void injectPaywallNavigationFactory(CommentsFragmentV2 instance,
            PaywallNavigation.Factory paywallNavigationFactory) {
        instance.paywallNavigationFactory = paywallNavigationFactory;
    }

    public static void injectSubscriptionVM(CommentsFragmentV2 instance,
            SubscriptionVM subscriptionVM) {
        // The fragment gets a SubscriptionVM instance from the injector, not from a view model
        // provider.
        instance.subscriptionVM = subscriptionVM;
    }

    public static void injectDiscipleEventBus(CommentsFragmentV2 instance,
            DiscipleEventBus discipleEventBus) {
        instance.discipleEventBus = discipleEventBus;
    }

    /**
     * The parameter is named configuration but the field written is getConfiguration.
     */
    public static void injectGetConfiguration(CommentsFragmentV2 instance,
            GetConfiguration configuration) {
        instance.getConfiguration = configuration;
    }

    public static void injectPostsRepository(CommentsFragmentV2 instance,
            PostsRepositoryV2 postsRepository) {
        instance.postsRepository = postsRepository;
    }

    public static void injectPostsCache(CommentsFragmentV2 instance,
            PostsV2Cache postsCache) {
        instance.postsCache = postsCache;
    }

    public static void injectCommentsRepository(CommentsFragmentV2 instance,
            CommentsRepositoryV2 commentsRepository) {
        instance.commentsRepository = commentsRepository;
    }

    /**
     * Stored for the fragment's own use. Nothing in this injector calls it.
     */
    public static void injectDeepLinkArgumentsFactory(CommentsFragmentV2 instance,
            DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    public static void injectAccountRepository(CommentsFragmentV2 instance,
            AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectObserveAccount(CommentsFragmentV2 instance,
            ObserveAccount observeAccount) {
        instance.observeAccount = observeAccount;
    }

    public static void injectAnalyticsClient(CommentsFragmentV2 instance,
            AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    /**
     * Same plain assignment pattern as the other setters; the name is used as it stands.
     */
    public static void injectHeptic(CommentsFragmentV2 instance, Heptic heptic) {
        instance.heptic = heptic;
    }

    /**
     * The last field injectMembers sets, after all the others.
     */
    public static void injectDeepLinkExecutor(CommentsFragmentV2 instance,
            DeepLinkExecutor deepLinkExecutor) {
        instance.deepLinkExecutor = deepLinkExecutor;
    }
}
