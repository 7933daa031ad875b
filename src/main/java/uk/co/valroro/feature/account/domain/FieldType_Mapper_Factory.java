/*
 * Supplies a new FieldType.Mapper on every get. The mapper needs no dependencies, so create
 * returns one shared factory from a holder class instead of allocating a new factory each time.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FieldType_Mapper_Factory implements Factory<FieldType.Mapper> {
  @Override
  public FieldType.Mapper get() {
    return newInstance();
  }

  public static FieldType_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FieldType.Mapper newInstance() {
    return new FieldType.Mapper();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which the JVM's class-initialisation rules make
     * thread-safe.
     */
    private static final FieldType_Mapper_Factory INSTANCE = new FieldType_Mapper_Factory();

    private InstanceHolder() {}

    public static FieldType_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
