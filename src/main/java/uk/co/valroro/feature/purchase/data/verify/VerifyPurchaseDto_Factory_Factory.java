/*
 * Supplies VerifyPurchaseDto.Factory objects to Dagger. The factory has no dependencies, so
 * create() hands out one shared instance from InstanceHolder, yet get() still builds a new
 * VerifyPurchaseDto.Factory on each call.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseDto_Factory_Factory implements Factory<VerifyPurchaseDto.Factory> {
  @Override
  public VerifyPurchaseDto.Factory get() {
    return newInstance();
  }

  public static VerifyPurchaseDto_Factory_Factory create() {
    return InstanceHolder.instance();
  }

  public static VerifyPurchaseDto.Factory newInstance() {
    return new VerifyPurchaseDto.Factory();
  }

  /**
   * The JVM initializes this nested class only when instance() is first called, so INSTANCE is
   * created lazily and exactly once.
   */
  public static final class InstanceHolder {
    private static final VerifyPurchaseDto_Factory_Factory INSTANCE = new VerifyPurchaseDto_Factory_Factory();

    private InstanceHolder() {
    }

    public static VerifyPurchaseDto_Factory_Factory instance() {
      return INSTANCE;
    }
  }
}
