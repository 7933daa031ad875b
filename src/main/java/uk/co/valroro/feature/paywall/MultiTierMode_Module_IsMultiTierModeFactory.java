// Dagger factory for uk.co.valroro.feature.paywall.MultiTierMode.Module.isMultiTierMode, under the name the generated component calls.
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Supplies the Boolean qualified with MultiTierMode, read from the module's singleton object on
 * every get, so nothing is cached here.
 */
@QualifierMetadata({"uk.co.valroro.feature.paywall.MultiTierMode"})
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MultiTierMode_Module_IsMultiTierModeFactory implements Factory<Boolean> {

  public MultiTierMode_Module_IsMultiTierModeFactory() {
  }

  @Override
  public Boolean get() {
    return isMultiTierMode();
  }

  public static MultiTierMode_Module_IsMultiTierModeFactory create() {
    return new MultiTierMode_Module_IsMultiTierModeFactory();
  }

  // Returns a primitive boolean, which get boxes.
  public static boolean isMultiTierMode() {
    return uk.co.valroro.feature.paywall.MultiTierMode.Module.INSTANCE.isMultiTierMode();
  }
}
