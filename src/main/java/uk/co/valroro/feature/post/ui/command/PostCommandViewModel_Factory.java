/*
 * Builds PostCommandViewModel instances for Dagger. get() pulls a PostsRepositoryV2 from the
 * stored Provider on each call and passes it to newInstance. create() wraps a provider, and
 * newInstance constructs the view model directly for callers that already hold a repository.
 */
package uk.co.valroro.feature.post.ui.command;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCommandViewModel_Factory implements Factory<PostCommandViewModel> {
  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  public PostCommandViewModel_Factory(Provider<PostsRepositoryV2> postsRepositoryProvider) {
    this.postsRepositoryProvider = postsRepositoryProvider;
  }

  @Override
  public PostCommandViewModel get() {
    // Nothing is cached here, so each get() asks the provider again and returns a new view model.
    return newInstance(postsRepositoryProvider.get());
  }

  public static PostCommandViewModel_Factory create(
      Provider<PostsRepositoryV2> postsRepositoryProvider) {
    return new PostCommandViewModel_Factory(postsRepositoryProvider);
  }

  public static PostCommandViewModel newInstance(PostsRepositoryV2 postsRepository) {
    return new PostCommandViewModel(postsRepository);
  }
}
