/*
 * Presents KeyModule's constant true as a Factory<Boolean>. get() boxes the static provideEnabled,
 * which delegates to OnBoardingAccountViewModel_HiltModules.KeyModule, and InstanceHolder keeps a
 * single shared factory.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return OnBoardingAccountViewModel_HiltModules.KeyModule.provideEnabled();
  }

  public static final class InstanceHolder {
    public static final OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
