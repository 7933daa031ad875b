/*
 * Creates MusicAlbumsFragmentViewModel instances for injection: create stores a MusicRepository
 * provider, and get resolves a repository from it and passes it to newInstance, which calls the
 * constructor.
 */
package uk.co.valroro.feature.music.ui;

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
public final class MusicAlbumsFragmentViewModel_Factory implements Factory<MusicAlbumsFragmentViewModel> {
  private final Provider<MusicRepository> repositoryProvider;

  public MusicAlbumsFragmentViewModel_Factory(Provider<MusicRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MusicAlbumsFragmentViewModel get() {
    // A repository is fetched per get call, so two view models from this factory share one
    // repository only if the provider returns the same object.
    return newInstance(repositoryProvider.get());
  }

  public static MusicAlbumsFragmentViewModel_Factory create(
      Provider<MusicRepository> repositoryProvider) {
    return new MusicAlbumsFragmentViewModel_Factory(repositoryProvider);
  }

  public static MusicAlbumsFragmentViewModel newInstance(MusicRepository repository) {
    return new MusicAlbumsFragmentViewModel(repository);
  }
}
