/*
 * A Dagger factory that builds a FiltersDataSource from a members repository and a filter-source
 * mapper, each drawn from its own Provider when get is called. The static create wraps two
 * providers in a new factory. newInstance builds the data source directly from values already in
 * hand, skipping the providers.
 */
package uk.co.valroro.feature.member.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.FilterSource;
import uk.co.valroro.feature.group.domain.MembersRepository;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class FiltersDataSource_Factory implements Factory<FiltersDataSource> {
  private final Provider<MembersRepository> membersRepositoryProvider;

  private final Provider<FilterSource.Mapper> mapperProvider;

  public FiltersDataSource_Factory(Provider<MembersRepository> membersRepositoryProvider,
      Provider<FilterSource.Mapper> mapperProvider) {
    this.membersRepositoryProvider = membersRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FiltersDataSource get() {
    // Both providers are asked on every call, repository first, so get returns a new data source
    // each time rather than reusing one, despite the Singleton scope metadata.
    return newInstance(membersRepositoryProvider.get(), mapperProvider.get());
  }

  public static FiltersDataSource_Factory create(
      Provider<MembersRepository> membersRepositoryProvider,
      Provider<FilterSource.Mapper> mapperProvider) {
    return new FiltersDataSource_Factory(membersRepositoryProvider, mapperProvider);
  }

  public static FiltersDataSource newInstance(MembersRepository membersRepository,
      FilterSource.Mapper mapper) {
    return new FiltersDataSource(membersRepository, mapper);
  }
}
