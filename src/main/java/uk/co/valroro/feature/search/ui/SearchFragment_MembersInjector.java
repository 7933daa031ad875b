/*
 * Sets the navigation handler on a SearchFragment. injectMembers hands off to injectFragment. That
 * method takes one handler from the stored provider and passes it to the static
 * injectNavigationHandler, which writes the fragment's field.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Held as a provider, not a handler, so the value is looked up again at each injection rather
   * than fixed when this injector is built.
   */
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public SearchFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new SearchFragment_MembersInjector(navigationHandlerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(SearchFragment instance) {
    // The provider is asked once per injected fragment, so two fragments get whatever the provider
    // returns on each of the two calls.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SearchFragment.navigationHandler")
  public static void injectNavigationHandler(SearchFragment instance,
      INavigationHandler navigationHandler) {
    // A plain field write with no null check, so the field must be reachable from this package.
    instance.navigationHandler = navigationHandler;
  }
}
