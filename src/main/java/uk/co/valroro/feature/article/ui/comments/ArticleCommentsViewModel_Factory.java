/*
 * Builds ArticleCommentsViewModel objects for Dagger from six providers: configuration lookup,
 * account observation, the article and comments repositories, the saved state handle and a factory
 * for UI-ready list data. get takes one value from each provider per call and passes them in
 * constructor order to newInstance. newInstance is the one place here that calls the constructor.
 * create is a static way to wrap the providers without calling the constructor directly.
 */
package uk.co.valroro.feature.article.ui.comments;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.article.domain.ArticleRepository;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleCommentsViewModel_Factory implements Factory<ArticleCommentsViewModel> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Holds the nested Factory type, so the view model gets a builder for list data rather than list
   * data itself.
   */
  private final Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider;

  public ArticleCommentsViewModel_Factory(Provider<GetConfiguration> getConfigurationProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.uiReadyListDataFactoryProvider = uiReadyListDataFactoryProvider;
  }

  @Override
  public ArticleCommentsViewModel get() {
    // Every call builds a new view model and resolves all six providers again. Nothing is cached
    // here, so any reuse of the view model is up to the caller.
    return newInstance(getConfigurationProvider.get(), observeAccountProvider.get(), articleRepositoryProvider.get(), savedStateHandleProvider.get(), commentsRepositoryProvider.get(), uiReadyListDataFactoryProvider.get());
  }

  public static ArticleCommentsViewModel_Factory create(
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<UIReadyListData.Factory> uiReadyListDataFactoryProvider) {
    return new ArticleCommentsViewModel_Factory(getConfigurationProvider, observeAccountProvider, articleRepositoryProvider, savedStateHandleProvider, commentsRepositoryProvider, uiReadyListDataFactoryProvider);
  }

  /**
   * Takes resolved values rather than providers, so the view model can be built without any Dagger
   * wiring.
   */
  public static ArticleCommentsViewModel newInstance(GetConfiguration getConfiguration,
      ObserveAccount observeAccount, ArticleRepository articleRepository,
      SavedStateHandle savedStateHandle, CommentsRepository commentsRepository,
      UIReadyListData.Factory uiReadyListDataFactory) {
    return new ArticleCommentsViewModel(getConfiguration, observeAccount, articleRepository, savedStateHandle, commentsRepository, uiReadyListDataFactory);
  }
}
