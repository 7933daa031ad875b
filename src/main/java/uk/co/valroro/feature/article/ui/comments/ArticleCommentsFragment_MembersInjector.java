/*
 * Fills the two injected fields of ArticleCommentsFragment, the navigation handler and the button
 * navigation, from Dagger providers. injectMembers hands off to injectFragment, which asks each
 * provider for a value at call time and writes it through one static setter per field. The static
 * setters can also be called alone to set just one field.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class ArticleCommentsFragment_MembersInjector implements MembersInjector<ArticleCommentsFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  public ArticleCommentsFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
  }

  public static MembersInjector<ArticleCommentsFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider) {
    return new ArticleCommentsFragment_MembersInjector(navigationHandlerProvider, buttonNavigationProvider);
  }

  @Override
  public void injectMembers(ArticleCommentsFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ArticleCommentsFragment instance) {
    // Each provider is asked again on every injection, so whether the fragment gets a shared or a
    // fresh object depends on the provider's binding, not on this class.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
  }

  /**
   * Assigns the field directly from this class, so the field on the fragment cannot be private.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment.buttonNavigation")
  public static void injectButtonNavigation(ArticleCommentsFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment.navigationHandler")
  public static void injectNavigationHandler(ArticleCommentsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
