/*
 * Exposes the multi-tier flag as a Boolean binding. get() boxes the primitive from
 * provideMultiTierMode, which reads isMultiTierMode from the MultiTierMode.Module singleton on
 * each call. create() returns one shared factory held in InstanceHolder.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultiTierMode_Module_GetMultiTierModeFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideMultiTierMode();
  }

  public static MultiTierMode_Module_GetMultiTierModeFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideMultiTierMode() {
    return MultiTierMode.Module.INSTANCE.isMultiTierMode();
  }

  public static final class InstanceHolder {
    private static final MultiTierMode_Module_GetMultiTierModeFactory INSTANCE = new MultiTierMode_Module_GetMultiTierModeFactory();

    private InstanceHolder() {}

    public static MultiTierMode_Module_GetMultiTierModeFactory getInstance() {
      return INSTANCE;
    }
  }
}
