/*
 * Dagger factory that builds a FiltersActivityVM from a provider of FiltersDataSource.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.member.data.FiltersDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FiltersActivityVM_Factory implements Factory<FiltersActivityVM> {
  private final Provider<FiltersDataSource> dataSourceProvider;

  public FiltersActivityVM_Factory(Provider<FiltersDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FiltersActivityVM get() {
    // Each get call asks the provider for a data source again; whether calls share one depends on
    // how that provider is scoped.
    return newInstance(dataSourceProvider.get());
  }

  public static FiltersActivityVM_Factory create(Provider<FiltersDataSource> dataSourceProvider) {
    return new FiltersActivityVM_Factory(dataSourceProvider);
  }

  /**
   * Builds the view model directly from a data source the caller already holds, without a
   * provider.
   */
  public static FiltersActivityVM newInstance(FiltersDataSource dataSource) {
    return new FiltersActivityVM(dataSource);
  }
}
