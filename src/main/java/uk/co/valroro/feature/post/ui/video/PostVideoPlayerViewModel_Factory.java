/*
 * Dagger factory for PostVideoPlayerViewModel. It holds one provider per constructor argument. On
 * each get it pulls a SavedStateHandle, a VideoRepository, a PostsRepository and a LegacySendEvent
 * and passes them in that order to the constructor. The static create and newInstance methods let
 * callers build the factory or the view model directly.
 */
package uk.co.valroro.feature.post.ui.video;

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
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<PostsRepository> postsRepositoryProvider;

  private final Provider<LegacySendEvent> legacySendEventProvider;

  public PostVideoPlayerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<LegacySendEvent> legacySendEventProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.legacySendEventProvider = legacySendEventProvider;
  }

  @Override
  public PostVideoPlayerViewModel get() {
    // Arguments are fetched left to right, so if one provider throws, the providers after it are
    // never asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), videoRepositoryProvider.get(), postsRepositoryProvider.get(), legacySendEventProvider.get());
  }

  public static PostVideoPlayerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PostsRepository> postsRepositoryProvider,
      Provider<LegacySendEvent> legacySendEventProvider) {
    // Keeps the providers as given; nothing is resolved until get is called.
    return new PostVideoPlayerViewModel_Factory(savedStateHandleProvider, videoRepositoryProvider, postsRepositoryProvider, legacySendEventProvider);
  }

  public static PostVideoPlayerViewModel newInstance(SavedStateHandle savedStateHandle,
      VideoRepository videoRepository, PostsRepository postsRepository,
      LegacySendEvent legacySendEvent) {
    // Plain constructor call with no checks here, so the four values reach the view model exactly
    // as the providers or caller supplied them.
    return new PostVideoPlayerViewModel(savedStateHandle, videoRepository, postsRepository, legacySendEvent);
  }
}
