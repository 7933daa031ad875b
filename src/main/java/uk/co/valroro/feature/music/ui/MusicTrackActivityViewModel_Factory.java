/*
 * Creates MusicTrackActivityViewModel instances for injection from two providers, one for a
 * SavedStateHandle and one for a MusicRepository; get resolves both on each call and passes them
 * to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.music.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.music.data.MusicRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicTrackActivityViewModel_Factory implements Factory<MusicTrackActivityViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<MusicRepository> repositoryProvider;

  public MusicTrackActivityViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<MusicRepository> repositoryProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MusicTrackActivityViewModel get() {
    // The handle is resolved before the repository, matching the constructor's parameter order.
    return newInstance(handleProvider.get(), repositoryProvider.get());
  }

  public static MusicTrackActivityViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<MusicRepository> repositoryProvider) {
    return new MusicTrackActivityViewModel_Factory(handleProvider, repositoryProvider);
  }

  // Static so other code can build the view model from already resolved arguments without going
  // through the providers.
  public static MusicTrackActivityViewModel newInstance(SavedStateHandle handle,
      MusicRepository repository) {
    return new MusicTrackActivityViewModel(handle, repository);
  }
}
