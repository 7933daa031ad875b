/*
 * Supplies FilterSource.Mapper to Dagger, built around a FieldSource.Mapper that is pulled from
 * the provider on each get. This forms the top of a chain in which each mapper wraps the one built
 * by the factory below it.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilterSource_Mapper_Factory implements Factory<FilterSource.Mapper> {
  private final Provider<FieldSource.Mapper> mapperProvider;

  public FilterSource_Mapper_Factory(Provider<FieldSource.Mapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FilterSource.Mapper get() {
    return newInstance(mapperProvider.get());
  }

  public static FilterSource_Mapper_Factory create(Provider<FieldSource.Mapper> mapperProvider) {
    return new FilterSource_Mapper_Factory(mapperProvider);
  }

  public static FilterSource.Mapper newInstance(FieldSource.Mapper mapper) {
    // Each call returns a separate mapper, and no instance is cached here.
    return new FilterSource.Mapper(mapper);
  }
}
