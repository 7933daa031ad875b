/*
 * Supplies FieldSource.Mapper to Dagger. Each get call pulls a FieldType.Mapper from the provider
 * and constructs a new FieldSource.Mapper around it. The empty ScopeMetadata marks the binding as
 * unscoped.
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
public final class FieldSource_Mapper_Factory implements Factory<FieldSource.Mapper> {
  private final Provider<FieldType.Mapper> mapperProvider;

  public FieldSource_Mapper_Factory(Provider<FieldType.Mapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FieldSource.Mapper get() {
    return newInstance(mapperProvider.get());
  }

  public static FieldSource_Mapper_Factory create(Provider<FieldType.Mapper> mapperProvider) {
    return new FieldSource_Mapper_Factory(mapperProvider);
  }

  /**
   * Skips the provider, so a caller can pass an existing FieldType.Mapper directly.
   */
  public static FieldSource.Mapper newInstance(FieldType.Mapper mapper) {
    return new FieldSource.Mapper(mapper);
  }
}
