/*
 * Dagger members injector that sets two fields on an ArticleFragment that already exists: the
 * navigation handler and the server URL string bound under the ServerUrl qualifier. injectMembers
 * resolves both providers on every call and passes the values to the static setters. Those setters
 * are public, so they can also be called on their own.
 */
package uk.co.valroro.feature.article.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.network.ServerUrl;

@DaggerGenerated
@QualifierMetadata(
    {
    "uk.co.valroro.lib.network.ServerUrl"
}
)
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  // This is a plain String binding, so the ServerUrl qualifier listed in QualifierMetadata is what
  // separates it from other String bindings.
  private final Provider<String> serverUrlProvider;

  public ArticleFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider,
      Provider<String> serverUrlProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.serverUrlProvider = serverUrlProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider, Provider<String> serverUrlProvider) {
    return new ArticleFragment_MembersInjector(navigationHandlerProvider, serverUrlProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // The navigation handler is set before the server URL. Calling injectMembers again asks both
    // providers again and overwrites the earlier values.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectServerUrl(instance, serverUrlProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.navigationHandler")
  public static void injectNavigationHandler(ArticleFragment instance,
      INavigationHandler navigationHandler) {
    // The field is written directly, so it must be visible from this package and cannot be
    // private.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.ArticleFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(ArticleFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
