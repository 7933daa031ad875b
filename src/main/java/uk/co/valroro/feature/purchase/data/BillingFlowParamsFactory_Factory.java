/*
 * Dagger factory for BillingFlowParamsFactory, which needs no dependencies. One shared factory
 * instance is kept in a nested holder, and every get call builds a new object through the
 * no-argument constructor.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingFlowParamsFactory_Factory implements Factory<BillingFlowParamsFactory> {
  @Override
  public BillingFlowParamsFactory get() {
    return newInstance();
  }

  /**
   * Returns the single holder instance instead of allocating a new one, since the factory keeps no
   * state.
   */
  public static BillingFlowParamsFactory_Factory create() {
    return InstanceHolder.instance();
  }

  public static BillingFlowParamsFactory newInstance() {
    return new BillingFlowParamsFactory();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE only when this class is first used, and class
   * initialisation is thread-safe, so no locking is needed.
   */
  public static final class InstanceHolder {
    private static final BillingFlowParamsFactory_Factory INSTANCE = new BillingFlowParamsFactory_Factory();

    private InstanceHolder() {
    }

    public static BillingFlowParamsFactory_Factory instance() {
      return INSTANCE;
    }
  }
}
