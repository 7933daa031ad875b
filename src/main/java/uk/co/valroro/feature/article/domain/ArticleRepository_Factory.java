/*
 * Dagger factory that builds an ArticleRepository from a Retrofit, a GetPaywall and an
 * ArticleConverter. The three providers are only stored when the factory is made. Each get call
 * resolves all of them again and passes the results to newInstance, which calls the
 * ArticleRepository constructor. create is the static way to build the factory.
 */
package uk.co.valroro.feature.article.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.article.data.ArticleConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<ArticleConverter> converterProvider;

  public ArticleRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<ArticleConverter> converterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.paywallProvider = paywallProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ArticleRepository get() {
    // Providers are read in constructor-argument order. Whether each read gives a new or a shared
    // object depends on how that provider is bound.
    return newInstance(retrofitProvider.get(), paywallProvider.get(), converterProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetPaywall> paywallProvider, Provider<ArticleConverter> converterProvider) {
    return new ArticleRepository_Factory(retrofitProvider, paywallProvider, converterProvider);
  }

  public static ArticleRepository newInstance(Retrofit retrofit, GetPaywall paywall,
      ArticleConverter converter) {
    return new ArticleRepository(retrofit, paywall, converter);
  }
}
