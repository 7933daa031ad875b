/*
 * Dagger factory for StartupViewModel, which takes eighteen dependencies: a String, the
 * Application, and sixteen account, configuration, paywall, purchase and deep-link collaborators.
 * The constructor stores one provider for each dependency. get resolves every provider on each
 * call and hands the values to newInstance, which calls the StartupViewModel constructor
 * positionally. create and newInstance are static entry points: the first builds the factory, and
 * the second builds a view model from values already in hand.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.auth.LoginDataVault;

/**
 * The qualifier metadata records ServerUrl as a qualifier used by the dependencies. The empty
 * scope metadata means no scope is applied to the view model here.
 */
@DaggerGenerated
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@ScopeMetadata
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
    /**
     * The fields are declared alphabetically, unlike the parameters, so the constructor is the
     * place to check which provider feeds which position.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
    private final Provider<FacebookSetup> facebookSetupProvider;
    private final Provider<GetBundledConfiguration> getBundledConfigurationProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<GetOnBoardingState> getOnBoardingStateProvider;
    private final Provider<GetPaymentLock> getPaymentLockProvider;
    private final Provider<GetPaywall> getPaywallProvider;
    private final Provider<GetTermsPolicyState> getTermsPolicyStateProvider;
    private final Provider<IsPremiumApp> isPremiumAppProvider;
    private final Provider<LocalDataStorage> localDataStorageProvider;
    private final Provider<LoginDataVault> loginDataVaultProvider;
    private final Provider<ObserveAccount> observeAccountProvider;
    private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;
    private final Provider<RemovePaymentLock> removePaymentLockProvider;
    private final Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;
    /**
     * The sole String dependency, first in every parameter list. As a plain String, it is the
     * argument most open to mix-ups if the order is edited.
     */
    private final Provider<String> stringProvider;
    /**
     * Supplies an UpgradeStrategy.Factory rather than a strategy, so the view model receives the
     * factory object itself.
     */
    private final Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider;

    /**
     * Positional order is String, Application, ObserveAccount, IsPremiumApp, LoginDataVault,
     * LocalDataStorage, PushNotificationDeepLink, DeepLinkArgumentsFactory, GetConfiguration,
     * GetBundledConfiguration, UpgradeStrategy.Factory, RestoreOwnedSubscriptions,
     * GetOnBoardingState, FacebookSetup, GetPaywall, GetPaymentLock, RemovePaymentLock,
     * GetTermsPolicyState. create, newInstance and get use the same order.
     */
    public StartupViewModel_Factory(Provider<String> provider, Provider<Application> provider2, Provider<ObserveAccount> provider3, Provider<IsPremiumApp> provider4, Provider<LoginDataVault> provider5, Provider<LocalDataStorage> provider6, Provider<PushNotificationDeepLink> provider7, Provider<DeepLinkArgumentsFactory> provider8, Provider<GetConfiguration> provider9, Provider<GetBundledConfiguration> provider10, Provider<UpgradeStrategy.Factory> provider11, Provider<RestoreOwnedSubscriptions> provider12, Provider<GetOnBoardingState> provider13, Provider<FacebookSetup> provider14, Provider<GetPaywall> provider15, Provider<GetPaymentLock> provider16, Provider<RemovePaymentLock> provider17, Provider<GetTermsPolicyState> provider18) {
        // Each assignment pairs a numbered provider with its field. Adding a dependency means
        // adding a field, a parameter here and in create, and a matching argument in both
        // newInstance and get.
        this.stringProvider = provider;
        this.applicationProvider = provider2;
        this.observeAccountProvider = provider3;
        this.isPremiumAppProvider = provider4;
        this.loginDataVaultProvider = provider5;
        this.localDataStorageProvider = provider6;
        this.pushNotificationDeepLinkProvider = provider7;
        this.deepLinkArgumentsFactoryProvider = provider8;
        this.getConfigurationProvider = provider9;
        this.getBundledConfigurationProvider = provider10;
        this.upgradeStrategyFactoryProvider = provider11;
        this.restoreOwnedSubscriptionsProvider = provider12;
        this.getOnBoardingStateProvider = provider13;
        this.facebookSetupProvider = provider14;
        this.getPaywallProvider = provider15;
        this.getPaymentLockProvider = provider16;
        this.removePaymentLockProvider = provider17;
        this.getTermsPolicyStateProvider = provider18;
    }

    /**
     * Only forwards to the constructor, keeping the same eighteen-argument order.
     */
    public static StartupViewModel_Factory create(Provider<String> provider, Provider<Application> provider2, Provider<ObserveAccount> provider3, Provider<IsPremiumApp> provider4, Provider<LoginDataVault> provider5, Provider<LocalDataStorage> provider6, Provider<PushNotificationDeepLink> provider7, Provider<DeepLinkArgumentsFactory> provider8, Provider<GetConfiguration> provider9, Provider<GetBundledConfiguration> provider10, Provider<UpgradeStrategy.Factory> provider11, Provider<RestoreOwnedSubscriptions> provider12, Provider<GetOnBoardingState> provider13, Provider<FacebookSetup> provider14, Provider<GetPaywall> provider15, Provider<GetPaymentLock> provider16, Provider<RemovePaymentLock> provider17, Provider<GetTermsPolicyState> provider18) {
        return new StartupViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Builds a view model directly from resolved values. Every call constructs a new
     * StartupViewModel.
     */
    public static StartupViewModel newInstance(String str, Application application, ObserveAccount observeAccount, IsPremiumApp isPremiumApp, LoginDataVault loginDataVault, LocalDataStorage localDataStorage, PushNotificationDeepLink pushNotificationDeepLink, DeepLinkArgumentsFactory deepLinkArgumentsFactory, GetConfiguration getConfiguration, GetBundledConfiguration getBundledConfiguration, UpgradeStrategy.Factory factory, RestoreOwnedSubscriptions restoreOwnedSubscriptions, GetOnBoardingState getOnBoardingState, FacebookSetup facebookSetup, GetPaywall getPaywall, GetPaymentLock getPaymentLock, RemovePaymentLock removePaymentLock, GetTermsPolicyState getTermsPolicyState) {
        return new StartupViewModel(str, application, observeAccount, isPremiumApp, loginDataVault, localDataStorage, pushNotificationDeepLink, deepLinkArgumentsFactory, getConfiguration, getBundledConfiguration, factory, restoreOwnedSubscriptions, getOnBoardingState, facebookSetup, getPaywall, getPaymentLock, removePaymentLock, getTermsPolicyState);
    }

    @Override
    public StartupViewModel get() {
        // Providers are resolved left to right in constructor order on each call. Any side effect
        // of resolving one dependency therefore happens before the next is requested, and a
        // provider that throws stops construction before the view model exists.
        return newInstance(this.stringProvider.get(), this.applicationProvider.get(), this.observeAccountProvider.get(), this.isPremiumAppProvider.get(), this.loginDataVaultProvider.get(), this.localDataStorageProvider.get(), this.pushNotificationDeepLinkProvider.get(), this.deepLinkArgumentsFactoryProvider.get(), this.getConfigurationProvider.get(), this.getBundledConfigurationProvider.get(), this.upgradeStrategyFactoryProvider.get(), this.restoreOwnedSubscriptionsProvider.get(), this.getOnBoardingStateProvider.get(), this.facebookSetupProvider.get(), this.getPaywallProvider.get(), this.getPaymentLockProvider.get(), this.removePaymentLockProvider.get(), this.getTermsPolicyStateProvider.get());
    }
}
