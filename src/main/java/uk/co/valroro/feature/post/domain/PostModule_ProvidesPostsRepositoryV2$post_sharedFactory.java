/*
 * Exposes the PostsRepositoryV2 interface to the dependency graph. It takes a
 * PostsRepositoryV2Impl from its provider and passes it to PostModule's providePostsRepository
 * binding method. get() resolves the implementation, runs it through the module object and rejects
 * a null result before returning it.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PostModule_ProvidesPostsRepositoryV2$post_sharedFactory implements Factory<PostsRepositoryV2> {
  private final Provider<PostsRepositoryV2Impl> postsRepositoryV2ImplProvider;

  public PostModule_ProvidesPostsRepositoryV2$post_sharedFactory(
      Provider<PostsRepositoryV2Impl> postsRepositoryV2ImplProvider) {
    this.postsRepositoryV2ImplProvider = postsRepositoryV2ImplProvider;
  }

  @Override
  public PostsRepositoryV2 get() {
    // Each call asks the provider for an implementation again; this class keeps no reference to
    // the result.
    return providesPostsRepositoryV2(postsRepositoryV2ImplProvider.get());
  }

  public static PostModule_ProvidesPostsRepositoryV2$post_sharedFactory create(
      Provider<PostsRepositoryV2Impl> postsRepositoryV2ImplProvider) {
    return new PostModule_ProvidesPostsRepositoryV2$post_sharedFactory(postsRepositoryV2ImplProvider);
  }

  public static PostsRepositoryV2 providesPostsRepositoryV2(PostsRepositoryV2Impl postsRepositoryV2Impl) {
    // The module method is called on PostModule.INSTANCE, so this class needs no module field or
    // constructor argument.
    PostsRepositoryV2 repository = PostModule.INSTANCE.providePostsRepository(postsRepositoryV2Impl);
    // Fails if the module method returned null
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
