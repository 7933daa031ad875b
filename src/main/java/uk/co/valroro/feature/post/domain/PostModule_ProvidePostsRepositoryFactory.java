// Dagger factory for uk.co.valroro.feature.post.domain.PostModule.providePostsRepository, under the name the generated component calls.
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PostsRepositoryV2 by taking a PostsRepositoryV2Impl from its provider and passing it
 * through the module's providePostsRepository, so callers depend only on the interface.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PostModule_ProvidePostsRepositoryFactory implements Factory<uk.co.valroro.feature.post.domain.PostsRepositoryV2> {
  private final Provider<uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl> p0Provider;

  public PostModule_ProvidePostsRepositoryFactory(Provider<uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.post.domain.PostsRepositoryV2 get() {
    // A new provider lookup on each get; whether the same implementation comes back depends on
    // that provider's scope.
    return providePostsRepository(p0Provider.get());
  }

  public static PostModule_ProvidePostsRepositoryFactory create(Provider<uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl> p0Provider) {
    return new PostModule_ProvidePostsRepositoryFactory(p0Provider);
  }

  public static uk.co.valroro.feature.post.domain.PostsRepositoryV2 providePostsRepository(uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl p0) {
    // The module is a Kotlin object, so its method is called on INSTANCE with no module argument;
    // a null result throws.
    return Preconditions.checkNotNullFromProvides(uk.co.valroro.feature.post.domain.PostModule.INSTANCE.providePostsRepository(p0));
  }
}
