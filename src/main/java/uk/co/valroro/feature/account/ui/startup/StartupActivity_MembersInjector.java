/*
 * Fills four injected fields of StartupActivity from Dagger providers. injectMembers delegates to
 * injectFields, which asks each provider for a value and writes it through a static setter. The
 * fixed order is navigation handler, push notification deep link, force upgrade dialog factory,
 * then deep link arguments factory. The static setters can also be called on their own to set a
 * single field.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
@QualifierMetadata
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
    /**
     * The fields are declared alphabetically, but the constructor and create take the providers in
     * a different order, with the navigation handler first. Callers must follow the parameter
     * order.
     */
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
    private final Provider<ForceUpgradeDialogFactory> forceUpgradeDialogFactoryProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

    /**
     * Parameters are positional: provider supplies the navigation handler, provider2 the push
     * notification deep link, provider3 the force upgrade dialog factory and provider4 the deep
     * link arguments factory.
     */
    public StartupActivity_MembersInjector(Provider<INavigationHandler> provider, Provider<PushNotificationDeepLink> provider2, Provider<ForceUpgradeDialogFactory> provider3, Provider<DeepLinkArgumentsFactory> provider4) {
        this.navigationHandlerProvider = provider;
        this.pushNotificationDeepLinkProvider = provider2;
        this.forceUpgradeDialogFactoryProvider = provider3;
        this.deepLinkArgumentsFactoryProvider = provider4;
    }

    public static MembersInjector<StartupActivity> create(Provider<INavigationHandler> provider, Provider<PushNotificationDeepLink> provider2, Provider<ForceUpgradeDialogFactory> provider3, Provider<DeepLinkArgumentsFactory> provider4) {
        return new StartupActivity_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * The signature annotation names the target field. That field must not be private, or this
     * direct assignment from another class would not compile.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.deepLinkArgumentsFactory")
    public static void injectDeepLinkArgumentsFactory(StartupActivity startupActivity, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        startupActivity.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.forceUpgradeDialogFactory")
    public static void injectForceUpgradeDialogFactory(StartupActivity startupActivity, ForceUpgradeDialogFactory forceUpgradeDialogFactory) {
        startupActivity.forceUpgradeDialogFactory = forceUpgradeDialogFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.navigationHandler")
    public static void injectNavigationHandler(StartupActivity startupActivity, INavigationHandler iNavigationHandler) {
        startupActivity.navigationHandler = iNavigationHandler;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.startup.StartupActivity.pushNotificationDeepLink")
    public static void injectPushNotificationDeepLink(StartupActivity startupActivity, PushNotificationDeepLink pushNotificationDeepLink) {
        startupActivity.pushNotificationDeepLink = pushNotificationDeepLink;
    }

    /**
     * Used by the component to inject the activity; it adds nothing beyond injectFields.
     */
    public void injectMembers(StartupActivity startupActivity) {
        injectFields(startupActivity);
    }

    public void injectFields(StartupActivity startupActivity) {
        // Each injection calls get again, so injecting the same activity twice may assign
        // different instances unless the binding is scoped.
        injectNavigationHandler(startupActivity, this.navigationHandlerProvider.get());
        injectPushNotificationDeepLink(startupActivity, this.pushNotificationDeepLinkProvider.get());
        injectForceUpgradeDialogFactory(startupActivity, this.forceUpgradeDialogFactoryProvider.get());
        injectDeepLinkArgumentsFactory(startupActivity, this.deepLinkArgumentsFactoryProvider.get());
    }
}
