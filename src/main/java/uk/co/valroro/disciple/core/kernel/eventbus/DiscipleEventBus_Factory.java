/*
 * Dagger factory for DiscipleEventBus that keeps no instance, so get builds a separate new bus on
 * every call.
 */
package uk.co.valroro.disciple.core.kernel.eventbus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DiscipleEventBus_Factory implements Factory<DiscipleEventBus> {
  @Override
  public final DiscipleEventBus get() {
    return newInstance();
  }

  public static DiscipleEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscipleEventBus newInstance() {
    return new DiscipleEventBus();
  }

  /**
   * Holds the one factory object, created when create() is first called.
   */
  public static final class InstanceHolder {
    private static final DiscipleEventBus_Factory INSTANCE = new DiscipleEventBus_Factory();

    private InstanceHolder() {}
  }
}
