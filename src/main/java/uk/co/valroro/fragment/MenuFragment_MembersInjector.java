/*
 * Assigns MenuFragment's injected dependencies straight to its fields, with one static method per
 * field; each method writes the given value unchanged, so the caller chooses the order and the
 * values.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(MenuFragment instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * A direct field write like this needs the target field to be non-private and reachable from
     * this package.
     */
    public static void injectNavigationHandler(MenuFragment instance, NavigationHandler navigationHandler) {
        instance.navigationHandler = navigationHandler;
    }

    /**
     * The URL is stored exactly as passed, including null; nothing here checks its format.
     */
    public static void injectServerUrl(MenuFragment instance, String string) {
        instance.serverUrl = string;
    }

    public static void injectDeepLinkExecutor(MenuFragment instance, DeepLinkExecutor deepLinkExecutor) {
        instance.deepLinkExecutor = deepLinkExecutor;
    }

    public static void injectDeepLinkArgumentsFactory(MenuFragment instance, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
        instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
    }
}
