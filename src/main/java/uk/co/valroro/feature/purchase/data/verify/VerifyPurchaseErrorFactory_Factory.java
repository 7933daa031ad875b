/*
 * Supplies VerifyPurchaseErrorFactory objects to Dagger. Having no dependencies, the factory is
 * itself kept as a single shared instance returned by create(), while each get() call returns a
 * newly constructed VerifyPurchaseErrorFactory.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseErrorFactory_Factory implements Factory<VerifyPurchaseErrorFactory> {
  @Override
  public VerifyPurchaseErrorFactory get() {
    return newInstance();
  }

  public static VerifyPurchaseErrorFactory_Factory create() {
    return InstanceHolder.instance();
  }

  public static VerifyPurchaseErrorFactory newInstance() {
    return new VerifyPurchaseErrorFactory();
  }

  /**
   * JVM class initialization runs on the first call to instance(), which gives lazy, one-time
   * creation of INSTANCE without explicit locking.
   */
  public static final class InstanceHolder {
    private static final VerifyPurchaseErrorFactory_Factory INSTANCE = new VerifyPurchaseErrorFactory_Factory();

    private InstanceHolder() {
    }

    public static VerifyPurchaseErrorFactory_Factory instance() {
      return INSTANCE;
    }
  }
}
