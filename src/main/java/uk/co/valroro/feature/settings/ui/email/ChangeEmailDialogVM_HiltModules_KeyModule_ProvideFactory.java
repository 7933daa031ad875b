/*
 * Dagger Factory that yields a Boolean for the ChangeEmailDialogVM key module. get() always
 * returns Boolean.TRUE, and the nested InstanceHolder holds the one instance.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ChangeEmailDialogVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return provide();
  }

  public static ChangeEmailDialogVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeEmailDialogVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ChangeEmailDialogVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeEmailDialogVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
