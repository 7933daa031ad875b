/*
 * Supplies ModifyPostBody.Mapper objects, which need no dependencies, through a single shared
 * factory returned by create.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModifyPostBody_Mapper_Factory implements Factory<ModifyPostBody.Mapper> {
  /**
   * A fresh mapper is built on every call; the factory itself holds no mapper.
   */
  @Override
  public ModifyPostBody.Mapper get() {
    return newInstance();
  }

  public static ModifyPostBody_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ModifyPostBody.Mapper newInstance() {
    return new ModifyPostBody.Mapper();
  }

  /**
   * The JVM initialises this holder once, on first use, so every create call returns the same
   * factory object.
   */
  public static final class InstanceHolder {
    private static final ModifyPostBody_Mapper_Factory INSTANCE = new ModifyPostBody_Mapper_Factory();

    private InstanceHolder() {}
  }
}
