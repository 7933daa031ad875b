/*
 * Builds `GetHomeScreenFolder` use cases for Dagger from a provider of `ArchiveRepository`. `get`
 * asks the provider for a repository and passes it to `newInstance`, which calls the constructor
 * directly. `create` wraps a provider the same way the constructor does.
 */
package uk.co.valroro.feature.folder.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.data.ArchiveRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeScreenFolder_Factory implements Factory<GetHomeScreenFolder> {
  private final Provider<ArchiveRepository> repositoryProvider;

  public GetHomeScreenFolder_Factory(Provider<ArchiveRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetHomeScreenFolder get() {
    // Each call constructs a new `GetHomeScreenFolder`. Whether the repository inside it is shared
    // depends on how the provider's binding is scoped, not on this class.
    return newInstance(repositoryProvider.get());
  }

  public static GetHomeScreenFolder_Factory create(
      Provider<ArchiveRepository> repositoryProvider) {
    return new GetHomeScreenFolder_Factory(repositoryProvider);
  }

  public static GetHomeScreenFolder newInstance(ArchiveRepository repository) {
    return new GetHomeScreenFolder(repository);
  }
}
