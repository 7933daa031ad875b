/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. get() boxes the result of the static
 * provideEnabled, which forwards to KeyModule.provideEnabled, and InstanceHolder keeps one shared
 * instance.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return OnBoardingNavigation_OnBoardingNavViewModel_HiltModules.KeyModule.provideEnabled();
  }

  public static final class InstanceHolder {
    public static final OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
