/*
 * Supplies Base64Encoder objects to Dagger through one shared factory, because the encoder takes
 * no dependencies. The dagger.Reusable scope lets the owning component cache a built encoder, but
 * get() itself constructs a new encoder on every call.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Base64Encoder_Factory implements Factory<Base64Encoder> {
  @Override
  public Base64Encoder get() {
    return newInstance();
  }

  public static Base64Encoder_Factory create() {
    return InstanceHolder.instance();
  }

  public static Base64Encoder newInstance() {
    return new Base64Encoder();
  }

  /**
   * The JVM creates INSTANCE when instance() first loads this holder, and class initialisation
   * makes that happen only once.
   */
  public static final class InstanceHolder {
    private static final Base64Encoder_Factory INSTANCE = new Base64Encoder_Factory();

    private InstanceHolder() {}

    public static Base64Encoder_Factory instance() {
      return INSTANCE;
    }
  }
}
