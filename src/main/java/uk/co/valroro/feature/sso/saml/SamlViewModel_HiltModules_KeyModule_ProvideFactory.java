/*
 * Wraps SamlViewModel's key module as a Boolean factory, so Hilt's ViewModel key set can include
 * this view model.
 */
package uk.co.valroro.feature.sso.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SamlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SamlViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Has no state, so one static instance is reused.
     */
    public static final SamlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SamlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
