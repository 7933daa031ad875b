/*
 * Builds a PushNotificationDeepLink from a DeepLinkArgumentsFactory provider. Unlike the other
 * factories here, which use public fields, this one takes the provider through create or the
 * constructor and keeps it in a final field.
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushNotificationDeepLink_Factory implements Factory<PushNotificationDeepLink> {
    private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

    public PushNotificationDeepLink_Factory(Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
        this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    }

    @Override // javax.inject.Provider
    public PushNotificationDeepLink get() {
        // Each get reads the provider again, so whether the arguments factory is shared depends on
        // how that provider is bound.
        return newInstance(this.deepLinkArgumentsFactoryProvider.get());
    }

    /**
     * Only wraps the provider and reads nothing from it, so no dependency is built until get is
     * called.
     */
    public static PushNotificationDeepLink_Factory create(Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
        return new PushNotificationDeepLink_Factory(deepLinkArgumentsFactoryProvider);
    }

    public static PushNotificationDeepLink newInstance(DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        return new PushNotificationDeepLink(deepLinkArgumentsFactory);
    }
}
