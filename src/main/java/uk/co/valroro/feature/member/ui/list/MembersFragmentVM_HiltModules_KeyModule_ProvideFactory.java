/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean that always yields true. create returns
 * one shared factory kept in InstanceHolder, and get and provideInstance just forward to the
 * module method.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MembersFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result; every call returns true.
    return provideInstance();
  }

  public static MembersFragmentVM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on first use, so the single instance is created lazily and without
    // explicit locking.
    return InstanceHolder.getInstance();
  }

  public static boolean provideInstance() {
    return MembersFragmentVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final MembersFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersFragmentVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MembersFragmentVM_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
