/*
 * Builds SubSearchArticlesFragment.SubSearchArticlesViewModel for Dagger from four providers: the
 * application, the article page-element Factory, the network article search, and the saved state
 * handle. Construction only stores the providers. get resolves each one per call and passes the
 * results to newInstance, which calls the view model's constructor by position. All four methods
 * must keep that same parameter order.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory implements Factory<SubSearchArticlesFragment.SubSearchArticlesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider;

  private final Provider<NetworkSearchArticles> networkSearchArticlesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Records the four providers without calling them, so building this factory creates no
   * dependencies.
   */
  public SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.articlePageElementFactoryProvider = articlePageElementFactoryProvider;
    this.networkSearchArticlesProvider = networkSearchArticlesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SubSearchArticlesFragment.SubSearchArticlesViewModel get() {
    // Each call asks all four providers again, left to right, so two calls build two view models
    // from eight lookups. A provider that throws stops construction before the later providers
    // run.
    return newInstance(applicationProvider.get(), articlePageElementFactoryProvider.get(), networkSearchArticlesProvider.get(), savedStateHandleProvider.get());
  }

  public static SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Same result as calling the constructor, with arguments in the same order.
    return new SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory(applicationProvider, articlePageElementFactoryProvider, networkSearchArticlesProvider, savedStateHandleProvider);
  }

  public static SubSearchArticlesFragment.SubSearchArticlesViewModel newInstance(Application application,
      ArticlePageElementFactory.Factory articlePageElementFactory,
      NetworkSearchArticles networkSearchArticles, SavedStateHandle savedStateHandle) {
    // Lets callers with ready values build the view model directly, without providers and without
    // added checks.
    return new SubSearchArticlesFragment.SubSearchArticlesViewModel(application, articlePageElementFactory, networkSearchArticles, savedStateHandle);
  }
}
