/*
 * Supplies PaywallUIEntity.Mapper, which needs no dependencies, through one shared factory object.
 * dagger.Reusable lets the owning component reuse a built mapper. This factory's get() constructs
 * a new mapper on each call.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PaywallUIEntity_Mapper_Factory implements Factory<PaywallUIEntity.Mapper> {
  @Override
  public PaywallUIEntity.Mapper get() {
    return newInstance();
  }

  public static PaywallUIEntity_Mapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static PaywallUIEntity.Mapper newInstance() {
    return new PaywallUIEntity.Mapper();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, when instance() first initialises this nested
   * class.
   */
  public static final class InstanceHolder {
    private static final PaywallUIEntity_Mapper_Factory INSTANCE = new PaywallUIEntity_Mapper_Factory();

    private InstanceHolder() {}

    public static PaywallUIEntity_Mapper_Factory instance() {
      return INSTANCE;
    }
  }
}
