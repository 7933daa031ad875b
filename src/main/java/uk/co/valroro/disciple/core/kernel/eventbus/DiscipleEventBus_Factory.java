/*
 * Dagger factory for DiscipleEventBus that keeps no instance, so get builds a separate new bus on
 * every call.
 */
package uk.co.valroro.disciple.core.kernel.eventbus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscipleEventBus_Factory implements Factory<DiscipleEventBus> {
  @Override
  public final DiscipleEventBus get() {
    return new DiscipleEventBus();
  }

  /**
   * Empty nested class that holds no instance.
   */
  public static final class InstanceHolder {
  }
}
