/*
 * Dagger factory for ArticleVM. get takes an ArticleRepository from the stored provider and passes
 * it to newInstance, which calls the ArticleVM constructor.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.article.domain.ArticleRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleVM_Factory implements Factory<ArticleVM> {
  private final Provider<ArticleRepository> repositoryProvider;

  public ArticleVM_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleVM get() {
    // The provider is read only inside get, so building the factory does not build a repository.
    return newInstance(repositoryProvider.get());
  }

  public static ArticleVM_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticleVM_Factory(repositoryProvider);
  }

  public static ArticleVM newInstance(ArticleRepository repository) {
    return new ArticleVM(repository);
  }
}
