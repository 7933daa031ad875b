/*
 * Creates PostVideoPlayerViewModel instances. get takes one value from each of the four providers,
 * casts it to the matching constructor parameter type and passes all four to newInstance, which
 * calls the constructor.
 */
package uk.co.valroro.domain.video;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.video.domain.VideoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerViewModel_Factory implements Factory<PostVideoPlayerViewModel> {
  public Provider savedStateHandleProvider;

  public Provider videoRepositoryProvider;

  public Provider postsRepositoryProvider;

  public Provider legacySendEventProvider;

  @Override
  public PostVideoPlayerViewModel get() {
    // Every call asks each provider again, so whether two view models share a repository depends
    // on how those providers are scoped. If a provider yields the wrong type, get fails with
    // ClassCastException at that cast before any constructor runs.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (VideoRepository) videoRepositoryProvider.get(), (PostsRepository) postsRepositoryProvider.get(), (LegacySendEvent) legacySendEventProvider.get());
  }

  /**
   * The static form builds the view model from dependencies already in hand, without a factory
   * instance or providers.
   */
  public static PostVideoPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      VideoRepository videoRepository, PostsRepository postsRepository,
      LegacySendEvent legacySendEvent) {
    return new PostVideoPlayerViewModel(savedStateHandle, videoRepository, postsRepository, legacySendEvent);
  }
}
