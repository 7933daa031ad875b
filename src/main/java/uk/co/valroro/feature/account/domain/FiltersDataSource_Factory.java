/*
 * Builds FiltersDataSource objects for injection: create wraps two providers, and each get call
 * pulls one MembersRepository and one FilterSource.Mapper from them and hands both to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.domain.MembersRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FiltersDataSource_Factory implements Factory<FiltersDataSource> {
  public Provider<MembersRepository> repositoryProvider;

  public Provider<FilterSource.Mapper> mapperProvider;

  public FiltersDataSource_Factory(Provider<MembersRepository> repositoryProvider, Provider<FilterSource.Mapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static FiltersDataSource_Factory create(Provider<MembersRepository> repositoryProvider, Provider<FilterSource.Mapper> mapperProvider) {
    return new FiltersDataSource_Factory(repositoryProvider, mapperProvider);
  }

  @Override
  public FiltersDataSource get() {
    // Nothing is cached here, so each call builds a new FiltersDataSource; the singleton scope
    // recorded in the metadata is not applied by this class.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static FiltersDataSource newInstance(MembersRepository repository, FilterSource.Mapper mapper) {
    return new FiltersDataSource(repository, mapper);
  }
}
