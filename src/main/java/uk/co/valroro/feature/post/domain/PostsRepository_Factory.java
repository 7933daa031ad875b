/*
 * Builds PostsRepository objects from five providers: a Retrofit client, a PostsRepositoryV2, a
 * PostUploadedRepository, a GetPaywall and a PostsConverter. get() resolves all five on every call
 * and hands them to newInstance(), which calls the constructor. No repository is cached here.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PostsRepository_Factory implements Factory<PostsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Typed as the PostsRepositoryV2 interface rather than PostsRepositoryV2Impl, so this class
   * depends only on that interface.
   */
  private final Provider<PostsRepositoryV2> postsRepositoryV2Provider;

  /**
   * PostUploadedRepository_Factory marks that type's binding with the Singleton scope, while this
   * factory carries no scope of its own.
   */
  private final Provider<PostUploadedRepository> postUploadedRepositoryProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  public PostsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsRepositoryV2> postsRepositoryV2Provider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<PostsConverter> postsConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.postsRepositoryV2Provider = postsRepositoryV2Provider;
    this.postUploadedRepositoryProvider = postUploadedRepositoryProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.postsConverterProvider = postsConverterProvider;
  }

  @Override
  public PostsRepository get() {
    // The provider order matches the PostsRepository constructor. A failure in any provider
    // prevents the repository from being built.
    return newInstance(retrofitProvider.get(), postsRepositoryV2Provider.get(), postUploadedRepositoryProvider.get(), getPaywallProvider.get(), postsConverterProvider.get());
  }

  public static PostsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsRepositoryV2> postsRepositoryV2Provider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider, Provider<PostsConverter> postsConverterProvider) {
    return new PostsRepository_Factory(retrofitProvider, postsRepositoryV2Provider, postUploadedRepositoryProvider, getPaywallProvider, postsConverterProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved values; no providers are
   * involved.
   */
  public static PostsRepository newInstance(Retrofit retrofit,
      PostsRepositoryV2 postsRepositoryV2, PostUploadedRepository postUploadedRepository,
      GetPaywall getPaywall, PostsConverter postsConverter) {
    return new PostsRepository(retrofit, postsRepositoryV2, postUploadedRepository, getPaywall, postsConverter);
  }
}
