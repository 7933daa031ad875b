/*
 * Supplies MetaDto.Mapper objects to Dagger; the mapper has no dependencies, so one shared factory
 * object serves every caller, while each get() call still builds a new mapper.
 */
package uk.co.valroro.lib.pagination.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetaDto_Mapper_Factory implements Factory<MetaDto.Mapper> {
  @Override
  public MetaDto.Mapper get() {
    return newMapper();
  }

  public static MetaDto_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MetaDto.Mapper newMapper() {
    return new MetaDto.Mapper();
  }

  /**
   * The JVM initializes this holder only on its first use, so INSTANCE is created once, on the
   * first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final MetaDto_Mapper_Factory INSTANCE = new MetaDto_Mapper_Factory();

    private InstanceHolder() {
    }

    public static MetaDto_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
