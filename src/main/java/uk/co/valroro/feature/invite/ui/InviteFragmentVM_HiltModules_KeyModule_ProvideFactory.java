/*
 * Factory for the key KeyModule provides for InviteFragmentVM; the key is always true.
 */
package uk.co.valroro.feature.invite.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Stateless, so one shared instance serves every create call.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InviteFragmentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return InviteFragmentVM_HiltModules.KeyModule.provide();
  }

  // The holder delays building INSTANCE until getInstance is first called. Class initialisation
  // makes that happen once, across threads.
  public static final class InstanceHolder {
    private static final InviteFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteFragmentVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static InviteFragmentVM_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
